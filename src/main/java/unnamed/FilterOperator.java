// Two-argument mapping function.
package unnamed;

public interface FilterOperator {
    Object filterBy(Object first, Object second);
}
