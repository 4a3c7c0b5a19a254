/*
 * Converts colours between packed ARGB ints and the CAM16 appearance model, holding hue, chroma C,
 * lightness J and the CAM16-UCS values J*, a* and b*. fromArgb linearizes the sRGB channels, takes
 * them through XYZ to cone responses, applies the viewing conditions' discount and adaptation, and
 * then derives the appearance values. fromJch fills the same fields straight from J, C and hue.
 * toArgb runs the forward steps in reverse back to XYZ. fromArgb and fromJch always use
 * ViewingConditions.DEFAULT, so toArgb matches their conditions only when it is given that same
 * instance.
 */
package unnamed;

import android.graphics.Color;

public final class Cam16Color {
    /**
     * Degrees; fromArgb keeps it in [0, 360), while fromJch stores the h it is given unchanged.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Equals 1.7J / (1 + 0.007J); for example J = 50 gives 85 / 1.35 ≈ 62.96.
     */
    public final float lightnessStar;
    /**
     * astar and bstar are the log-compressed colourfulness mStar times the cosine and sine of the
     * hue.
     */
    public final float astar;
    public final float bstar;

    public Cam16Color(float hue, float chroma, float lightness,
                      float lightnessStar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.lightnessStar = lightnessStar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * ARGB 値から CAM16 を計算します。
     */
    public static Cam16Color fromArgb(int argb) {
        // The conditions are fixed here; no overload accepts other viewing conditions.
        ViewingConditions vc = ViewingConditions.DEFAULT;

        // Color.red/green/blue yield components in the 0–255 range, which
        // ColorMatrices.linearize takes directly.
        float r = ColorMatrices.linearize(Color.red(argb));
        float g = ColorMatrices.linearize(Color.green(argb));
        float b = ColorMatrices.linearize(Color.blue(argb));

        float x = r * ColorMatrices.SRGB_TO_XYZ[0][0] + g * ColorMatrices.SRGB_TO_XYZ[0][1] + b * ColorMatrices.SRGB_TO_XYZ[0][2];
        float y = r * ColorMatrices.SRGB_TO_XYZ[1][0] + g * ColorMatrices.SRGB_TO_XYZ[1][1] + b * ColorMatrices.SRGB_TO_XYZ[1][2];
        float z = r * ColorMatrices.SRGB_TO_XYZ[2][0] + g * ColorMatrices.SRGB_TO_XYZ[2][1] + b * ColorMatrices.SRGB_TO_XYZ[2][2];

        float rT = x * ColorMatrices.XYZ_TO_CONE[0][0] + y * ColorMatrices.XYZ_TO_CONE[0][1] + z * ColorMatrices.XYZ_TO_CONE[0][2];
        float gT = x * ColorMatrices.XYZ_TO_CONE[1][0] + y * ColorMatrices.XYZ_TO_CONE[1][1] + z * ColorMatrices.XYZ_TO_CONE[1][2];
        float bT = x * ColorMatrices.XYZ_TO_CONE[2][0] + y * ColorMatrices.XYZ_TO_CONE[2][1] + z * ColorMatrices.XYZ_TO_CONE[2][2];

        float rD = vc.rgbDiscount[0] * rT;
        float gD = vc.rgbDiscount[1] * gT;
        float bD = vc.rgbDiscount[2] * bT;

        float fl = vc.luminanceFactor;
        float flRoot = vc.luminanceFactorRoot;
        float nc = vc.surroundFactor;
        float aw = vc.achromaticResponse;

        float rAF = (float) Math.pow((fl * Math.abs(rD)) / 100.0, 0.42);
        float gAF = (float) Math.pow((fl * Math.abs(gD)) / 100.0, 0.42);
        float bAF = (float) Math.pow((fl * Math.abs(bD)) / 100.0, 0.42);

        // Because rAF / (rAF + 27.13) is below 1, each adapted response stays under 400 in
        // magnitude.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float bz = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float uFirst = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        float newHue = (float) Math.atan2(bz, a) * 180.0f / (float) Math.PI;
        // atan2 returns a value in (-180°, 180°], so -90° becomes 270°.
        if (newHue < 0.0f) newHue += 360.0f;
        else if (newHue >= 360.0f) newHue -= 360.0f;
        float hueRadians = newHue * (float) Math.PI / 180.0f;

        // The achromatic response is taken relative to the white's aw, so J = 100 · ac^(nc·z); ac
        // = 1 gives J = 100.
        float ac = p2 * vc.backgroundBrightness / aw;
        float j = 100.0f * (float) Math.pow(ac, nc * vc.baseExponent);
        // Result unused.
        Math.sqrt(j / 100.0f);
        float awPlus4 = aw + 4.0f;

        float huePrime = (newHue < 20.14) ? newHue + 360.0f : newHue;
        // Because the cosine term lies in [-1, 1], e ranges from 0.25 · 2.8 = 0.7 to 0.25 · 4.8 =
        // 1.2.
        float e = 0.25f * (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8);
        float p1 = e * (50000.0f / 13.0f) * vc.chromaticInduction * vc.chromaticBackground;
        // The numerator uses the opponent magnitude sqrt(a² + b²); the 0.305 offset keeps the
        // denominator above zero when uFirst is 0.
        float t = p1 * (float) Math.sqrt(a * a + bz * bz) / (uFirst + 0.305f);

        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73)
                * (float) Math.pow(t, 0.9);

        // Chroma scales alpha by sqrt(J / 100), and colourfulness M scales C by the fourth root of
        // the luminance factor.
        float c = alpha * (float) Math.sqrt(j / 100.0);
        float m = c * flRoot;

        // Result unused.
        Math.sqrt((alpha * nc) / awPlus4);

        // 43.85965 ≈ 1 / 0.0228, so mStar = ln(1 + 0.0228M) / 0.0228; a grey with M = 0 gives a* =
        // b* = 0.
        float mStar = (float) Math.log(1.0f + 0.0228f * m) * 43.85965f;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);

        float lStar = 1.7f * j / (1.0f + 0.007f * j);

        return new Cam16Color(newHue, c, j, lStar, aStar, bStar);
    }

    /**
     * Builds a colour from J, C and hue in degrees under the default conditions without range
     * checks: M comes from C, and J*, a* and b* follow as in fromArgb.
     */
    public static Cam16Color fromJch(float j, float c, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float nc = vc.surroundFactor;
        double jRatio = j / 100.0;
        // Results of the square roots below are unused.
        Math.sqrt(jRatio);
        float awPlus4 = vc.achromaticResponse + 4.0f;
        float m = vc.luminanceFactorRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * nc / awPlus4);
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        float hueRadians = h * (float) Math.PI / 180.0f;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        float lStar = 1.7f * j / (1.0f + 0.007f * j);
        return new Cam16Color(h, c, j, lStar, aStar, bStar);
    }

    public int toArgb(ViewingConditions vc) {
        // A chroma or lightness of zero forces alpha to 0, which avoids dividing by sqrt(0); t,
        // gamma, a and b then become 0, so the result is achromatic.
        float alpha = (chroma == 0.0f || lightness == 0.0f) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.backgroundRatio), 0.73), 1.0 / 0.9);
        float hueRadians = hue * (float) Math.PI / 180.0f;
        float e = 0.25f * (float) (Math.cos(hueRadians + 2.0) + 3.8);
        // Recovers the achromatic response A from J by inverting the exponent nc·z applied in
        // fromArgb.
        float ac = vc.achromaticResponse * (float) Math.pow(lightness / 100.0, 1.0 / vc.surroundFactor / vc.baseExponent);
        float p1 = e * (50000.0f / 13.0f) * vc.chromaticInduction * vc.chromaticBackground;
        float p2 = ac / vc.backgroundBrightness;
        float sinHue = (float) Math.sin(hueRadians);
        float cosHue = (float) Math.cos(hueRadians);
        // Solves for the opponent magnitude gamma from t, the hue and p2 = A / nbb, and then
        // splits it into a and b using cos and sin.
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * cosHue + 108.0f * t * sinHue);
        float a = gamma * cosHue;
        float bz = gamma * sinHue;

        // Linear combinations that turn p2, a and b back into the three post-adaptation responses.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * bz) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * bz) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * bz) / 1403.0f;

        // Inverts x ↦ 400x / (x + 27.13); when |rA| exceeds 400 the quotient turns negative and
        // max clamps it to 0. The 1/0.42 power, the 100/FL scale and the sign then undo the
        // forward compression.
        float rCScaled = (float) Math.max(0.0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        float rF = Math.signum(rA) * (100.0f / vc.luminanceFactor) * (float) Math.pow(rCScaled, 1.0 / 0.42);
        float gCScaled = (float) Math.max(0.0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        float gF = Math.signum(gA) * (100.0f / vc.luminanceFactor) * (float) Math.pow(gCScaled, 1.0 / 0.42);
        float bCScaled = (float) Math.max(0.0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        float bF = Math.signum(bA) * (100.0f / vc.luminanceFactor) * (float) Math.pow(bCScaled, 1.0 / 0.42);

        // Undoes the per-channel discount that fromArgb applied.
        float rC = rF / vc.rgbDiscount[0];
        float gC = gF / vc.rgbDiscount[1];
        float bC = bF / vc.rgbDiscount[2];

        // Cone responses are mapped back to XYZ, and ArgbConverter.fromXyz produces the packed
        // colour.
        float x = rC * ColorMatrices.CONE_TO_XYZ[0][0] + gC * ColorMatrices.CONE_TO_XYZ[0][1] + bC * ColorMatrices.CONE_TO_XYZ[0][2];
        float y = rC * ColorMatrices.CONE_TO_XYZ[1][0] + gC * ColorMatrices.CONE_TO_XYZ[1][1] + bC * ColorMatrices.CONE_TO_XYZ[1][2];
        float z = rC * ColorMatrices.CONE_TO_XYZ[2][0] + gC * ColorMatrices.CONE_TO_XYZ[2][1] + bC * ColorMatrices.CONE_TO_XYZ[2][2];

        return ArgbConverter.fromXyz(x, y, z);
    }
}
