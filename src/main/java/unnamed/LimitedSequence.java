// A sequence that can hand out its own limited form.
package unnamed;

public interface LimitedSequence {
    Object take();
}
