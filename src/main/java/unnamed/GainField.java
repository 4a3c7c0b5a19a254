/*
 * Decodes a packed int into a name code, an originator code and a signed gain measured in tenths,
 * with value-based equality and hashing.
 */
package unnamed;

public final class GainField {
  public final int name;
  public final int originator;
  public final float gain;

  public GainField(float gain, int name, int originator) {
    this.name = name;
    this.originator = originator;
    this.gain = gain;
  }

  /**
   * Bits 13 to 15 give name, bits 10 to 12 originator, bit 9 the sign and bits 0 to 8 the
   * magnitude. For example, 0x2E05 gives name 1, originator 3, sign -1 and magnitude 5, so gain is
   * -0.5.
   */
  public static GainField parse(int sve) {
    int name = (sve >> 13) & 0x07;
    if (name == 0) {
      // A zero name field means there is no gain field, so null is returned rather than an object.
      return null;
    }

    int sign = ((sve & 0x200) != 0) ? -1 : 1;
    int value = (sve & 0x1FF);
    // The sign is applied in int arithmetic before the division, so a zero magnitude always gives
    // +0.0f, never -0.0f.
    return new GainField(value * sign / 10.0f, name, (sve >> 10) & 0x07);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof GainField)) {
      return false;
    }
    GainField that = (GainField) other;
    return this.name == that.name
        && this.originator == that.originator
        && Float.compare(this.gain, that.gain) == 0;
  }

  @Override
  public int hashCode() {
    int result = name;
    result = 31 * result + originator;
    // floatToIntBits keeps the hash consistent with the Float.compare test in equals.
    result = 31 * result + Float.floatToIntBits(gain);
    return result;
  }

  @Override
  public String toString() {
    return "GainField{name=" + name + ", originator=" + originator + ", gain=" + gain + "}";
  }
}
