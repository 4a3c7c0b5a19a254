// Stand-in for AndroidX CAM16 ViewingConditions; DEFAULT is D65 white, adapting luminance
// 200/pi * Y(L*=50)/100, background L* 50, average surround, illuminant not discounted.
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT = new ViewingConditions();

    public final float[] rgbDiscount = new float[3];
    public final float luminanceFactor;
    public final float luminanceFactorRoot;
    public final float surroundFactor;
    public final float achromaticResponse;
    public final float backgroundBrightness;
    public final double baseExponent;
    public final float chromaticInduction;
    public final float chromaticBackground;
    public final double backgroundRatio;

    public ViewingConditions() {
        // Yields only DEFAULT's fixed values; AndroidX's make() computes the same quantities with
        // these formulas for any white point, adapting luminance, background, surround and
        // discounting choice.
        float[] white = {95.047f, 100.0f, 108.883f};
        double ft = 66.0 / 116.0;
        // Y of L* 50
        double backgroundY = 100.0 * ft * ft * ft;
        double adapting = 200.0 / Math.PI * backgroundY / 100.0;
        float f = 1.0f; // surround 2: 0.8 + 2 / 10
        surroundFactor = 0.69f;
        chromaticInduction = f;
        double d = Math.max(0, Math.min(1, f * (1.0 - 1.0 / 3.6 * Math.exp((-adapting - 42.0) / 92.0))));
        float[] cone = new float[3];
        for (int i = 0; i < 3; i++) {
            float[] row = ColorMatrices.XYZ_TO_CONE[i];
            cone[i] = white[0] * row[0] + white[1] * row[1] + white[2] * row[2];
            rgbDiscount[i] = (float) (d * 100.0 / cone[i] + 1.0 - d);
        }
        double k = 1.0 / (5.0 * adapting + 1.0);
        double k4 = k * k * k * k;
        double k4F = 1.0 - k4;
        luminanceFactor = (float) (k4 * adapting + 0.1 * k4F * k4F * Math.cbrt(5.0 * adapting));
        luminanceFactorRoot = (float) Math.pow(luminanceFactor, 0.25);
        backgroundRatio = backgroundY / white[1];
        baseExponent = 1.48 + Math.sqrt(backgroundRatio);
        backgroundBrightness = (float) (0.725 / Math.pow(backgroundRatio, 0.2));
        chromaticBackground = backgroundBrightness;
        float[] adapted = new float[3];
        for (int i = 0; i < 3; i++) {
            double factor = Math.pow(luminanceFactor * rgbDiscount[i] * cone[i] / 100.0, 0.42);
            adapted[i] = (float) (400.0 * factor / (factor + 27.13));
        }
        achromaticResponse = (2.0f * adapted[0] + adapted[1] + 0.05f * adapted[2]) * backgroundBrightness;
    }
}
