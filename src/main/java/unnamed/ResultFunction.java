/*
 * A one-argument function; as a ChoiceListener it can take dialog picks as well as other values.
 */
package unnamed;

public interface ResultFunction extends ChoiceListener {
}
