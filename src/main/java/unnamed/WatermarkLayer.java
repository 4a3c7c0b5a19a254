/*
 * Immutable value holding the ten settings of one watermark layer. equals, hashCode and toString
 * all cover every field in declaration order.
 */
package unnamed;

public final class WatermarkLayer {
    public final String type;
    public final float fontSize;
    public final int color;
    public final float opacity;
    public final double interval;
    public final double period;
    public final int rows;
    public final int columns;
    public final float angle;
    public final boolean randomAngle;

    @Override
    public final String toString() {
        return "DrmXWatermarkLayer(type=" + this.type + ", fontSize=" + this.fontSize + ", color=" + this.color + ", opacity=" + this.opacity + ", interval=" + this.interval + ", period=" + this.period + ", rows=" + this.rows + ", columns=" + this.columns + ", angle=" + this.angle + ", randomAngle=" + this.randomAngle + ")";
    }

    @Override
    public final int hashCode() {
        // A null type, which the constructor accepts, throws NullPointerException here and in
        // equals.
        int result = this.type.hashCode();
        // Each field's hash is folded in with multiplier 31, so swapping the values of two fields
        // of the same type changes the result.
        result = result * 31 + Float.hashCode(this.fontSize);
        result = result * 31 + Integer.hashCode(this.color);
        result = result * 31 + Float.hashCode(this.opacity);
        result = result * 31 + Double.hashCode(this.interval);
        result = result * 31 + Double.hashCode(this.period);
        result = result * 31 + Integer.hashCode(this.rows);
        result = result * 31 + Integer.hashCode(this.columns);
        result = result * 31 + Float.hashCode(this.angle);
        result = result * 31 + Boolean.hashCode(this.randomAngle);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true before any field is compared; null and other types return false.
        if (this != other) {
            if (other instanceof WatermarkLayer) {
                WatermarkLayer layer = (WatermarkLayer)other;
                // Float.compare and Double.compare treat NaN as equal to itself and 0.0 as
                // different from -0.0. This matches Float.hashCode and Double.hashCode, so equal
                // layers always have the same hash.
                if (this.type.equals(layer.type) && Float.compare(this.fontSize, layer.fontSize) == 0 && this.color == layer.color && Float.compare(this.opacity, layer.opacity) == 0 && Double.compare(this.interval, layer.interval) == 0 && Double.compare(this.period, layer.period) == 0 && this.rows == layer.rows && this.columns == layer.columns && Float.compare(this.angle, layer.angle) == 0 && this.randomAngle == layer.randomAngle) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Values are stored as given, with no range checks on opacity, rows, columns or angle.
     */
    public WatermarkLayer(String type, float fontSize, int color, float opacity, double interval, double period, int rows, int columns, float angle, boolean randomAngle) {
        this.type = type;
        this.fontSize = fontSize;
        this.color = color;
        this.opacity = opacity;
        this.interval = interval;
        this.period = period;
        this.rows = rows;
        this.columns = columns;
        this.angle = angle;
        this.randomAngle = randomAngle;
    }
}
