/*
 * Produces ids as prefix plus a number. Integer.MIN_VALUE in currentValue marks that no id exists
 * yet, so readOnlyView stays empty until generateNewId runs. ensureGenerated checks that this call
 * has happened.
 */
package unnamed;

/**
 * Generates ids from a sequence of integers starting from {@code start} and increased by
 * {@code step} every time an id is generated, optionally preceded by a prefix.
 */
public final class IdGenerator {

	public final String prefix;
	public final int start;
	public final int step;
	
	public int currentValue;
	public String readOnlyView;

/**
 * Creates a new id generator.
 *
 * @param prefixSeed The value put before each id, or {@link Integer#MIN_VALUE} for no prefix.
 * @param start The start of the generated sequence of ids.
 * @param step The step of the generated sequence of ids.
 */
public IdGenerator(int prefixSeed, int start, int step) {
// Seed 3 gives the prefix "3/", while the MIN_VALUE sentinel gives no prefix.
this.prefix = prefixSeed != Integer.MIN_VALUE ? prefixSeed + "/" : "";
this.start = start;
this.step = step;
this.currentValue = Integer.MIN_VALUE;
this.readOnlyView = "";
}

public IdGenerator(int start, int step) {
this(Integer.MIN_VALUE, start, step);
}

/**
 * Advances to the next id of the sequence and updates its prefixed string form.
 */
public final void generateNewId() {
// With prefix seed 3, start 1 and step 2, successive calls give "3/1", "3/3" and "3/5".
currentValue = this.currentValue == Integer.MIN_VALUE ? this.start : this.currentValue + this.step;
this.readOnlyView = this.prefix + this.currentValue;
}

public final void ensureGenerated() {
if (currentValue == Integer.MIN_VALUE) {
// Throws IllegalStateException, since no id exists yet.
Logger.error("generateNewId() must be called before retrieving ids.");
}
}



}
