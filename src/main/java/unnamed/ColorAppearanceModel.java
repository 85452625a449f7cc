/*
 * Converts an ARGB color into CAM16 hue and chroma under the default viewing conditions and stores
 * the packed color alongside them. setColor linearizes the sRGB channels, maps them to XYZ and
 * then to CAM16 cone space, and applies the viewing-condition adaptation and response compression.
 * It then derives hue from the two opponent axes, and chroma from lightness and colorfulness. Only
 * argb, hueAngle and chroma are written.
 */
package unnamed;

public final class ColorAppearanceModel
{
    public double hueAngle;
    public double chroma;
    public int argb;

    /**
     * Alpha is ignored: only the three 8-bit color channels enter the computation, each passed
     * through FutureUtil.linearized.
     */
    public final void setColor(int color) {
        this.argb = color;
        ViewingConditions2 viewingConditions = ViewingConditions2.DEFAULT;
        int i5 = (color & 0xFF);

        double d2 = FutureUtil.linearized((color & 0xFF0000) >> 16);
        double d3 = FutureUtil.linearized((color & 0xFF00) >> 8);
        double d4 = FutureUtil.linearized(i5);

        // The three weighted sums are the sRGB-to-XYZ rows, and d6 is the relative luminance Y.
        double d5 = (d2 * 0.41233895 + d3 * 0.35762064) + (0.18051042 * d4);
        double d6 = (d2 * 0.2126 + d3 * 0.7152) + (0.0722 * d4);
        double d7 = (d2 * 0.01932141 + d3 * 0.11916382) + (0.95034478 * d4);

        double[][] matrix = AppListUtils.xyzToCam16Rgb;
        double d8 = (matrix[0][0] * d5) + (matrix[0][1] * d6) + (matrix[0][2] * d7);
        double d9 = (matrix[1][0] * d5) + (matrix[1][1] * d6) + (matrix[1][2] * d7);
        double d10 = (matrix[2][0] * d5) + (matrix[2][1] * d6) + (matrix[2][2] * d7);

        double d11 = viewingConditions.rgbD[0] * d8;

        double d12 = viewingConditions.rgbD[1] * d9;

        double d13 = viewingConditions.rgbD[2] * d10;

        double d15 = Math.pow((Math.abs(d11) * viewingConditions.fl) / 100.0D, 0.42D);
        double d16 = Math.pow((Math.abs(d12) * viewingConditions.fl) / 100.0D, 0.42D);
        double d17 = Math.pow((Math.abs(d13) * viewingConditions.fl) / 100.0D, 0.42D);
        // Nonlinear response compression: each adapted channel keeps its sign, while its magnitude
        // is raised to 0.42 and mapped onto a range below 400.
        double signum = ((Math.signum(d11) * 400.0d) * d15) / (d15 + 27.13d);
        double signum2 = ((Math.signum(d12) * 400.0d) * d16) / (d16 + 27.13d);
        double signum3 = ((Math.signum(d13) * 400.0d) * d17) / (d17 + 27.13d);
        double d18 = ((-12.0d * signum2) + (signum * 11.0d) + signum3) / 11.0d;
        double d19 = ((signum + signum2) - (signum3 * 2.0d)) / 9.0d;
        double d20 = ((signum * 20.0d) + (signum2 * 20.0d) + (21.0d * signum3)) / 20.0d;
        double d21 = ((signum * 40.0d) + (signum2 * 20.0d) + signum3) / 20.0d;
        // atan2 returns -180 to 180 degrees, so the wrap folds the hue into 0 to 360; for example,
        // -30 becomes 330.
        double degrees = Math.toDegrees(Math.atan2(d19, d18));
        if (degrees < 0.0d) {
            degrees += 360.0d;
        } else if (degrees >= 360.0d) {
            degrees -= 360.0d;
        }
        double radians = Math.toRadians(degrees);

        // lightness holds J/100 because the multiply and divide by 100 cancel, which is why chroma
        // later uses its square root.
        double lightness = Math.pow(d21 * viewingConditions.nbb / viewingConditions.aw,
                viewingConditions.zExponent * viewingConditions.surround) * 100.0d / 100.0d;
        Math.sqrt(lightness);

        double d25 = viewingConditions.aw + 4.0d;

        // Hues below 20.14 are shifted by 360 before the eccentricity term, so a hue of 10 is
        // evaluated as 370.
        double d29 = (Math.cos(Math.toRadians(degrees < 20.14d ? degrees + 360.0d : degrees) + 2.0d) + 3.8d) * 0.25d
                * 3846.153846153846d * viewingConditions.nc * viewingConditions.ncb;

        double d30 = Math.hypot(d18, d19);

        double d31 = d30 * d29 / (d20 + 0.305d);

        double pow3 = Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundRatio), 0.73d);

        double pow2 = Math.pow(d31, 0.9d) * pow3;

        double d33 = Math.sqrt(lightness) * pow2;

        Math.sqrt((pow2 * viewingConditions.surround) / d25);
        Math.log1p(d33 * viewingConditions.flRoot * 0.0228);
        Math.cos(radians);
        Math.sin(radians);
        this.hueAngle = degrees;
        this.chroma = d33;

        int i6 = (color >> 16) & 0xFF;
        int i7 = (color >> 8) & 0xFF;
        double r2 = FutureUtil.linearized(i6);
        double r3 = FutureUtil.linearized(i7);
        double r4 = FutureUtil.linearized(i5);
        double[] dArr = {r2, r3, r4};
        double[] y = AppHelpers.matrixMultiply(dArr, FutureUtil.rgbToXyz);

        double y3 = y[1] / 100.0d;
        if (y3 > 0.008856451679035631d) {
            Math.pow(y3, 0.3333333333333333d);
        }
    }
}
