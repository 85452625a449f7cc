/*
 * Builds and holds colour-appearance viewing conditions. DEFAULT is computed once at class load by
 * the(). It derives adapting luminance, white-point channel responses, discount, luminance
 * adaptation and induction factors for a background at L* 50, then passes them to the constructor.
 * The constructor stores every value under two names, so either field set can be read.
 */
package unnamed;

/** Viewing conditions for the color appearance model. */
public final class ViewingConditions2 {

  /** Conditions for a background with an L* of 50. */
  public static final ViewingConditions2 DEFAULT = the();

  public final double backgroundRatio;
  public final double luminanceAdaptation;
  public final double rgbDiscount[];
  public final double brightnessInduction;
  public final double chromaticityFactor;
  public final double chromaticInduction;
  public final double adaptationRoot;
  public final double lightness;
  public final double achromaticResponse;
  public final double surroundFactor;

  // The same values under the colour model's own names, as Cam16Color and ColorAppearanceModel
  // read them: aw the white's achromatic response, nbb/ncb the brightness and chromatic
  // induction, nc the chromatic factor, c (surround) the surround factor, rgbD the discount,
  // fl the luminance adaptation and flRoot its fourth root, z (zExponent) the lightness exponent.
  public final double aw;
  public final double nbb;
  public final double ncb;
  public final double nc;
  public final double surround;
  public final double rgbD[];
  public final double fl;
  public final double flRoot;
  public final double z;
  public final double zExponent;

  /**
   * Argument order differs from field order: br is the achromatic response, c and ci the two
   * induction factors, p the chromatic factor, la the luminance adaptation, and chromaticity the
   * exponent stored in lightness, z and zExponent. The rgbDiscount array is kept by reference in
   * both rgbDiscount and rgbD, so a change to the caller's array shows through both.
   */
  public ViewingConditions2(
      double backgroundRatio,
      double br,
      double c,
      double ci,
      double surroundFactor,
      double p,
      double rgbDiscount[],
      double la,
      double adaptationRoot,
      double chromaticity) {
    this.backgroundRatio = backgroundRatio;
    this.achromaticResponse = br;
    this.brightnessInduction = c;
    this.chromaticInduction = ci;
    this.surroundFactor = surroundFactor;
    this.chromaticityFactor = p;
    this.rgbDiscount = rgbDiscount;
    this.luminanceAdaptation = la;
    this.adaptationRoot = adaptationRoot;
    this.lightness = chromaticity;
    this.aw = br;
    this.nbb = c;
    this.ncb = ci;
    this.nc = p;
    this.surround = surroundFactor;
    this.rgbD = rgbDiscount;
    this.fl = la;
    this.flRoot = adaptationRoot;
    this.z = chromaticity;
    this.zExponent = chromaticity;
  }

  /**
   * Runs during static initialization, reading FutureUtil.whitePoint and
   * AppListUtils.xyzToCam16Rgb at that point.
   */
  private static ViewingConditions2 the() {
    double xyzW[] = FutureUtil.whitePoint;
    double adaptingLuminance = FutureUtil.yFromLstar(50.0) * 63.66197723675813 / 100.0;
    // Always 50, because the max with 0.1 only affects lower values.
    double backgroundLstar = Math.max(0.1, 50.0);
    double[][] xyzToCam16Rgb = AppListUtils.xyzToCam16Rgb;
    double rgbW[] = new double[3];
    // Each white channel is the dot product of one matrix row with the white point.
    for (int i = 0; i < 3; i += 1) {
      rgbW[i] = xyzW[0] * xyzToCam16Rgb[i][0] + xyzW[1] * xyzToCam16Rgb[i][1] + xyzW[2] * xyzToCam16Rgb[i][2];
    }
    double surroundFactor = AppHelpers.lerp(0.59, 0.69, 0.9999999999999998);
    double discountFactor = (1.0 - Math.exp((-adaptingLuminance - 42.0) / 92.0) * 0.2777777777777778) * 1.0;
    // Clamped to [0, 1]. At 0 every discount channel is 1.0; at 1 channel i is 100 / rgbW[i], e.g.
    // a white channel of 95 gives about 1.053.
    if (discountFactor < 0.0) {
      discountFactor = 0.0;
    } else if (discountFactor > 1.0) {
      discountFactor = 1.0;
    }
    double rgbD[] = {
      (100.0 / rgbW[0] * discountFactor + 1.0 - discountFactor),
      (100.0 / rgbW[1] * discountFactor + 1.0 - discountFactor),
      (100.0 / rgbW[2] * discountFactor + 1.0 - discountFactor)
    };
    // With k = 1 / (5·La + 1), luminance adaptation is k^4·La + 0.1·(1 − k^4)^2·cbrt(5·La), and
    // flRoot is its fourth root.
    double premultiplier = 1.0 / (5.0 * adaptingLuminance + 1.0);
    double premultiplierFourth = premultiplier * premultiplier * premultiplier * premultiplier;
    double remainder = 1.0 - premultiplierFourth;
    double flInput =
        Math.cbrt(5.0 * adaptingLuminance) * (0.1 * remainder * remainder)
            + premultiplierFourth * adaptingLuminance;
    // n is the background's Y over the white's Y. From it, z = sqrt(n) + 1.48, and both induction
    // factors equal 0.725 / n^0.2.
    double n =
        (FutureUtil.yFromLstar(backgroundLstar) / xyzW[1]);
    double z = Math.sqrt(n) + 1.48;
    double nbb = 0.725 / Math.pow(n, 0.2);
    double rgbAFactored[] = {
      Math.pow(rgbD[0] * flInput * rgbW[0] / 100.0, 0.42),
      Math.pow(rgbD[1] * flInput * rgbW[1] / 100.0, 0.42),
      Math.pow(rgbD[2] * flInput * rgbW[2] / 100.0, 0.42)
    };
    // Each compressed response x becomes 400x / (x + 27.13), so x = 27.13 maps to 200 and large x
    // approaches 400.
    double rgbAFactored2[] = {
      (rgbAFactored[0] * 400.0) / (rgbAFactored[0] + 27.13),
      (rgbAFactored[1] * 400.0) / (rgbAFactored[1] + 27.13),
      (400.0 * rgbAFactored[2]) / (rgbAFactored[2] + 27.13)
    };
    // The channels are weighted 2 : 1 : 0.05 and the sum is scaled by nbb.
    double achromaticResponse = (2.0 * rgbAFactored2[0] + rgbAFactored2[1] + 0.05 * rgbAFactored2[2]) * nbb;
    // n is passed as the background ratio, and the chromatic factor is fixed at 1.0.
    return new ViewingConditions2(n, achromaticResponse, nbb, nbb, surroundFactor, 1.0, rgbD, flInput, Math.pow(flInput, 0.25), z);
  }
}
