// Result of a lock-free list operation (StringSplitter.CONDITION_FALSE is one).
package unnamed;

public class Completion {
}
