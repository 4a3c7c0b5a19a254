/*
 * A singleton StateFilter that treats only 0 and 1 as binary values and rejects every other int,
 * including negatives.
 */
package unnamed;

public final class BinaryStateFilter implements StateFilter {

  public static final BinaryStateFilter INSTANCE =
      new BinaryStateFilter();

  private BinaryStateFilter() {}

  @Override
  public final boolean isBinaryValue(int value) {
    return value == 0 || value == 1;
  }
}
