// A LimitedSequence whose take() is itself a Sequence.
package unnamed;

public interface Takeable extends LimitedSequence {
    @Override
    Sequence take();
}
