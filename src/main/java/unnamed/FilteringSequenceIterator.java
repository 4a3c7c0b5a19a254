// Same as FilteringIterator.
package unnamed;

/**
 * Only forwards the sequence to FilteringIterator and inherits its lookahead and filtering
 * unchanged.
 */
public class FilteringSequenceIterator extends FilteringIterator {
    public FilteringSequenceIterator(FilteringSequence sequence) {
        super(sequence);
    }
}
