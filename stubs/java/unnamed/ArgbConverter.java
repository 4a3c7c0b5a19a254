// Stand-in for AndroidX CamUtils.intFromXyzComponents: XYZ (Y 0..100) to an opaque sRGB color.
package unnamed;

public final class ArgbConverter {
    public static int fromXyz(float x, float y, float z) {
        float[][] m = {
                {3.2413775f, -1.5376652f, -0.49885367f},
                {-0.96914524f, 1.8758853f, 0.041565856f},
                {0.055620935f, -0.20395525f, 1.0571799f}};
        int argb = 0xFF000000;
        for (int i = 0; i < 3; i++) {
            double linear = (m[i][0] * x + m[i][1] * y + m[i][2] * z) / 100.0;
            double srgb = linear <= 0.0031308 ? linear * 12.92 : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
            int channel = (int) Math.round(Math.max(0, Math.min(1, srgb)) * 255);
            argb |= channel << (16 - 8 * i);
        }
        return argb;
    }
}
