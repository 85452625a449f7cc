/*
 * Converts colors between packed ARGB ints and a CAM16-style appearance model under
 * ViewingConditions2. fromInt runs the forward model with the DEFAULT conditions: it linearizes
 * the channels, maps them through AppUtils2 matrices into cone space, adapts and compresses each
 * channel, and then derives hue, J and chroma. fromJch fills the same fields directly from J,
 * chroma and hue. toInt inverts the model for any supplied conditions back to XYZ and then to
 * ARGB. Both factories fill the last three constructor slots with the same formulas.
 */
package unnamed;

import android.graphics.Color;

public final class Cam16Color {
    public float hue;
    public float chroma;
    public float j;
    public float q;
    public float m;
    public float s;

    public Cam16Color(float hue, float chroma, float j, float q, float m, float s) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.q = q;
        this.m = m;
        this.s = s;
    }

    public static Cam16Color fromInt(int argb) {
        ViewingConditions2 viewingConditions2 = ViewingConditions2.DEFAULT;
        float red = AppUtils2.toLinearChannel(Color.red(argb));
        float green = AppUtils2.toLinearChannel(Color.green(argb));
        float blue = AppUtils2.toLinearChannel(Color.blue(argb));
        // Linear RGB to XYZ.
        float[][] rgbToXyz = AppUtils2.rgbToXyz;
        float[] xRow = rgbToXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = rgbToXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = rgbToXyz[2];
        float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];
        // XYZ to cone responses.
        float[][] rgbToLms = AppUtils2.rgbToLms;
        float[] lRow = rgbToLms[0];
        float coneR = lRow[0] * x + lRow[1] * y + lRow[2] * z;
        float[] mRow = rgbToLms[1];
        float coneG = mRow[0] * x + mRow[1] * y + mRow[2] * z;
        float[] sRow = rgbToLms[2];
        float coneB = x * sRow[0] + y * sRow[1] + z * sRow[2];
        float[] rgbD = viewingConditions2.rgbD;
        float flRoot = viewingConditions2.flRoot;
        float surroundFactor = viewingConditions2.surroundFactor;
        float aw = viewingConditions2.aw;
        float rD = rgbD[0] * coneR;
        float gD = rgbD[1] * coneG;
        float bD = rgbD[2] * coneB;
        float fl = viewingConditions2.fl;
        // Nonlinear compression: each adapted channel becomes sign(x)·400·c/(c + 27.13), where c =
        // (|x|·fl/100)^0.42, so magnitudes stay below 400 and the sign of the input survives.
        float rAF = (float)Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float)Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float)Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        double bADouble = bA;
        // a and b are the opponent coordinates whose angle gives hue; p2 is the achromatic sum
        // that drives J, and u feeds the chroma denominator.
        float a = (float)(gA * -12.0 + rA * 11.0 + bADouble) / 11.0f;
        float b = (float)(rA + gA - bADouble * 2.0) / 9.0f;
        float gA20 = gA * 20.0f;
        float u = (21.0f * bA + (rA * 20.0f + gA20)) / 20.0f;
        float p2 = (rA * 40.0f + gA20 + bA) / 20.0f;
        float hue = (float)Math.atan2(b, a) * 180.0f / 3.1415927f;
        // atan2 yields −180..180 degrees, so negative angles wrap up: b = −1 and a = 0 give −90,
        // which is stored as 270.
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;
        // J is 100·(p2·nbb/aw)^(z·surroundFactor), so an achromatic response equal to aw/nbb gives
        // exactly 100.
        float j = (float)Math.pow(p2 * viewingConditions2.nbb / aw, viewingConditions2.z * surroundFactor) * 100.0f;
        Math.sqrt(j / 100.0f);
        float awPlus4 = aw + 4.0f;
        // The eccentricity term is 0.25·(cos(h + 2 rad) + 3.8); adding 360 for hues below 20.14
        // shifts the angle by 2π radians and so leaves the cosine unchanged.
        float t = (float)(Math.cos((hue < 20.14 ? 360.0f + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions2.nc * viewingConditions2.ncb * (float)Math.sqrt(b * b + a * a) / (u + 0.305f);
        // alpha combines the background ratio n as (1.64 − 0.29^n)^0.73 with t^0.9; chroma then
        // scales alpha by sqrt(J/100).
        float alpha = (float)Math.pow(1.64 - Math.pow(0.29, viewingConditions2.backgroundRatio), 0.73) * (float)Math.pow(t, 0.9);
        float chroma = alpha * (float)Math.sqrt(j / 100.0);
        Math.sqrt(alpha * surroundFactor / awPlus4);
        // M* = ln(1 + 0.0228·flRoot·chroma)/0.0228 is split into cosine and sine parts by the hue
        // angle; chroma 0 gives 0 for both.
        float mstar = (float)Math.log(flRoot * chroma * 0.0228f + 1.0f) * 43.85965f;
        double hueRad = hueRadians;
        float astar = mstar * (float)Math.cos(hueRad);
        float bstar = mstar * (float)Math.sin(hueRad);
        // The q slot receives 1.7·J/(1 + 0.007·J); for example, J = 100 gives 170/1.7 = 100.
        return new Cam16Color(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    /**
     * Skips the forward model and computes only the slots derived from J, chroma and hue, using
     * fromInt's formulas under the DEFAULT conditions.
     */
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions2 viewingConditions2 = ViewingConditions2.DEFAULT;
        float surroundFactor = viewingConditions2.surroundFactor;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = viewingConditions2.aw + 4.0f;
        float colorfulness = viewingConditions2.flRoot * chroma;
        Math.sqrt(chroma / (float)Math.sqrt(jRatio) * viewingConditions2.surroundFactor / awPlus4);
        float mstar = (float)Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float astar = mstar * (float)Math.cos(hueRadians);
        float bstar = mstar * (float)Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    /**
     * Only j, chroma and hue are read; the q, m and s fields play no part in the inversion.
     */
    public int toInt(ViewingConditions2 viewingConditions2) {
        float j = this.j;
        float chroma = this.chroma;
        // alpha is forced to 0 when chroma or J is 0, which avoids dividing by sqrt(0) and yields
        // t = 0, a neutral color.
        float alpha = chroma != 0.0f && j != 0.0f ? chroma / (float)Math.sqrt((double)j / 100.0) : 0.0f;
        float backgroundRatio = viewingConditions2.backgroundRatio;
        float fl = viewingConditions2.fl;
        float t = (float)Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, backgroundRatio), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927f / 180.0f;
        float eHue = (float)(Math.cos(2.0 + hueRadians) + 3.8) * 0.25f;
        // Recovers the achromatic response by inverting J = 100·(A/aw)^(surroundFactor·z);
        // dividing it by nbb then gives p2.
        float ac = viewingConditions2.aw * (float)Math.pow(j / 100.0, 1.0 / viewingConditions2.surroundFactor / viewingConditions2.z);
        float p1 = eHue * 3846.1538f * viewingConditions2.nc * viewingConditions2.ncb;
        float p2 = ac / viewingConditions2.nbb;
        float hSin = (float)Math.sin(hueRadians);
        float hCos = (float)Math.cos(hueRadians);
        // gamma solves the opponent equations for the magnitude along the hue direction, and a and
        // b are its cosine and sine components.
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hSin + (11.0f * t * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0f;
        float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Inverse compression: |x|·27.13/(400 − |x|) is raised to 1/0.42, multiplied by 100/fl,
        // and given back its sign; a magnitude above 400 makes the base negative, so it is clamped
        // to 0.
        float rCBase = (float)Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float signum = Math.signum(rA);
        float flScale = 100.0f / fl;
        float rC = signum * flScale * (float)Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float)Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float)Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float)Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float)Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions2.rgbD;
        // Dividing by rgbD undoes the adaptation before lmsToRgb maps the channels back to XYZ.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] lmsToRgb = AppUtils2.lmsToRgb;
        float[] xRow = lmsToRgb[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = lmsToRgb[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = lmsToRgb[2];
        float z = rF * zRow[0] + gF * zRow[1] + bF * zRow[2];
        return ColorUtils.argbFromXyz(x, y, z);
    }

    public Cam16Color() {
    }
}
