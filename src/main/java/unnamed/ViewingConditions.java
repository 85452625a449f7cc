/*
 * Holds one set of CAM16-style viewing conditions; the static block builds DEFAULT from
 * BitmapMath's white point, CAT16 matrix and adapting luminance. Fields never change after
 * construction. The constructor's parameter order differs from the field order, so callers follow
 * the parameter list.
 */
package unnamed;

public final class ViewingConditions {

    public final float surround;

    public final float contrast;

    public final float discounting;

    public final float chromaticity;

    public final float gamma;

    public final float luminance;

    public final float[] whitePoint;

    public final float backgroundLuminance;

    public final float cz;

    public final float aw;

    public static final ViewingConditions DEFAULT;

    public ViewingConditions(float luminance, float surround, float contrast, float discounting, float chromaticity, float gamma, float backgroundLuminance, float cz, float aw, float[] whitePoint) {
        this.luminance = luminance;
        this.surround = surround;
        this.contrast = contrast;
        this.discounting = discounting;
        this.chromaticity = chromaticity;
        this.gamma = gamma;
        this.whitePoint = whitePoint;
        this.backgroundLuminance = backgroundLuminance;
        this.cz = cz;
        this.aw = aw;
    }

    static {
        float[] white = BitmapMath.whiteRgb;
        float fa = (float) (BitmapMath.getAdaptingLuminance() * 63.66197723675813 / 100.0);

        float[][] inRgb = BitmapMath.cat16Matrix;
        float red = inRgb[0][0] * white[0] + inRgb[0][1] * white[1] + inRgb[0][2] * white[2];
        float green = inRgb[1][0] * white[0] + inRgb[1][1] * white[1] + inRgb[1][2] * white[2];
        float blue = inRgb[2][0] * white[0] + inRgb[2][1] * white[1] + inRgb[2][2] * white[2];

        // Degree of adaptation, clamped to 0..1 below; a larger fa gives a D closer to 1.
        float D = (1.0f - (float) Math.exp((-fa - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;

        double d = (double) D;
        if (d > 1.0d) {
            D = 1.0f;
        } else if (d < 0.0d) {
            D = 0.0f;
        }

        // Per-channel gain blending full adaptation with none: D = 1 gives 100 / channel, D = 0
        // gives 1.
        float[] rgbD = new float[]{100.0f / red * D + 1.0f - D, 100.0f / green * D + 1.0f - D, 100.0f / blue * D + 1.0f - D};

        float factor = 1.0F / (1.0F + 5.0F * fa);
        float factor4 = factor * factor * factor * factor;
        float fl = 0.1F * (1.0F - factor4) * (1.0F - factor4) * (float) Math.cbrt(5.0D * fa) + factor4 * fa;
        float n = BitmapMath.getAdaptingLuminance() / white[1];
        float z = 1.48F + (float) Math.sqrt(n);
        float nbb = 0.725F / (float) Math.pow(n, 0.2D);
        float[] rgbAFactors = new float[]{(float) Math.pow(rgbD[0] * fl * red / 100.0D, 0.42D), (float) Math.pow(rgbD[1] * fl * green / 100.0D, 0.42D), (float) Math.pow(rgbD[2] * fl * blue / 100.0D, 0.42D)};

        float adaptedRed = rgbAFactors[0];
        float adaptedGreen = rgbAFactors[1];
        float adaptedBlue = rgbAFactors[2];
        // Compressed response 400x / (x + 27.13): x = 27.13 yields 200, and for positive x the
        // response stays below 400.
        float[] rgbA = new float[]{(400.0F * adaptedRed / (adaptedRed + 27.13F)), (400.0F * adaptedGreen / (adaptedGreen + 27.13F)), (400.0F * adaptedBlue / (adaptedBlue + 27.13F))};
        float redGreen = rgbA[0] * 2.0F + rgbA[1];
        float aw = redGreen + rgbA[2] * 0.05F;

        // Values land by parameter position: luminance gets n, surround aw × nbb, contrast and
        // discounting nbb, chromaticity 0.69 and gamma 1. backgroundLuminance gets fl, cz the
        // fourth root of fl, aw gets z and whitePoint the rgbD gains.
        DEFAULT = new ViewingConditions(n, aw * nbb, nbb, nbb, 0.69F, 1.0F, fl, (float) Math.pow(fl, 0.25D), z, rgbD);
    }
}
