/*
 * Receives the index picked in a single-choice dialog.
 */
package unnamed;

public interface ChoiceListener {
    Object apply(Object choice);
}
