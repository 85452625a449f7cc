/*
 * Builds an immutable palette of packed ARGB colors for the UI from a dark flag, a seed color, a
 * BackdropType, a BackgroundStyle and an optional accent color. The main constructor picks four
 * base colors by the backdrop's ordinal. If an accent is given, it re-tints them with the accent's
 * hue through an HSL round trip. It then fills the remaining fields from fixed values, the dark
 * flag and the seed. The static factories resolve a theme-mode string and replace null enums with
 * ACRYLIC and DEFAULT before calling that constructor, always without an accent.
 */
package unnamed;

public final class ColorScheme {
    public final int accentTint;
    public final int backgroundColor;
    public final int borderColor;
    public final int cardColor;
    public final int dimTint;
    public final int divider;
    public final int hover;
    public final int highlightColor;
    /**
     * Holds two tints carrying the surface's alpha for BackgroundStyle ordinals 1 to 3, and is
     * null for every other ordinal.
     */
    public final int[] iconTints;
    public final BackgroundStyle colorVariant;
    public final int iconColor;
    public final int neutralAlt;
    /**
     * True when the dark argument was true or the backdrop is GLASS_DARK, even if a "light" theme
     * mode forced the argument to false.
     */
    public final boolean isDark;
    public final int neutralTint;
    public final int onPrimary;
    public final int outline;
    public final int primary;
    public final int ripple;
    public final int scrimColor;
    public final int seedColor;
    public final int selectedTint;
    public final int shadowColor;
    public final int surface;
    public final int textPrimary;
    public final int textSecondary;
    public final BackdropType style;

    public ColorScheme(boolean dark, int seedColor, BackdropType style, BackgroundStyle colorVariant, Integer accentOverride) {
        // GLASS_DARK overrides the caller, so every dark-dependent choice below also takes the
        // dark side for that backdrop.
        dark = dark || style == BackdropType.GLASS_DARK;
        this.isDark = dark;
        this.seedColor = seedColor;
        this.style = style;
        this.colorVariant = colorVariant;
        // Four base colors in a fixed slot order: primary, onPrimary, surface, outline, as
        // assigned right after the accent step.
        int[] schemeColors;
        // The cases key on the enum's ordinal, so reordering BackdropType constants changes which
        // palette each backdrop gets. Ordinal 0 and any ordinal above 5 take the default branch.
        switch (style.ordinal()) {
            case 1:
                if (dark) {
                    schemeColors = new int[]{-1945560793, 1084936936, -870965721, 1197569928};
                } else {
                    schemeColors = new int[]{-1930429953, -1929379841, -856229123, 1197569928};
                }
                break;
            case 2:
                if (dark) {
                    schemeColors = new int[]{-16180953, 1084936936, -15327705, 1197569928};
                } else {
                    schemeColors = new int[]{-1050113, -1929379841, -591107, 1197569928};
                }
                break;
            case 3:
                if (dark) {
                    schemeColors = new int[]{-786556136, 870964688, -434103014, 1035511960};
                } else {
                    schemeColors = new int[]{-772542229, -1711276033, -420023056, 1031630432};
                }
                break;
            // Ordinal 4 is the only backdrop derived from the seed. A fixed base is blended toward
            // the seed (0.3 or 0.22 in dark mode, 0.16 or 0.1 in light) and then given a fixed
            // alpha. onPrimary and outline are the seed itself at alphas 89 and 71.
            case 4:
                if (dark) {
                    schemeColors = new int[]{withAlpha(blendColor(-16050656, 0.3f, seedColor), 235), withAlpha(seedColor, 89), withAlpha(blendColor(-15722464, 0.22f, seedColor), 245), withAlpha(seedColor, 71)};
                } else {
                    schemeColors = new int[]{withAlpha(blendColor(-1, 0.16f, seedColor), 235), withAlpha(seedColor, 89), withAlpha(blendColor(-1, 0.1f, seedColor), 245), withAlpha(seedColor, 71)};
                }
                break;
            case 5:
                // Ordinal 5 ignores the dark flag and uses one palette for both modes.
                schemeColors = new int[]{-1643441896, 788529151, -955444196, 872415231};
                break;
            default:
                if (dark) {
                    schemeColors = new int[]{-435611353, 1084936936, -183099865, 1197569928};
                } else {
                    schemeColors = new int[]{-386926081, -1929379841, -168363267, 1197569928};
                }
                break;
        }
        // Re-tint each color with the accent hue, keeping its own lightness and alpha
        if (accentOverride != null) {
            double[] accentHsl = rgbToHsl(accentOverride.intValue());
            for (int i = 0; i < schemeColors.length; i++) {
                int seed = schemeColors[i];
                double accentHue = accentHsl[0];
                // Saturation is capped at 0.35, so a vivid accent still yields a muted tint. The
                // lightness comes from the base color, never from the accent.
                double accentSaturation = Math.min(accentHsl[1], 0.35d);
                double targetLightness = rgbToHsl(seed)[2];
                // HSL to RGB: chroma C = S × (1 − |2L − 1|), X is the secondary component, and m =
                // L − C/2 is added to every channel. Example: accent hue 0.5, capped S 0.35 and
                // base L 0.5 give C 0.35, sector 3.0, X 0.35 and m 0.325.
                double chroma = accentSaturation * (1.0d - Math.abs((2.0d * targetLightness) - 1.0d));
                double sector = accentHue * 6.0d;
                double secondary = chroma * (1.0d - Math.abs((sector % 2.0d) - 1.0d));
                double lightnessOffset = targetLightness - (chroma / 2.0d);
                double redPart = chroma;
                double greenPart = 0.0d;
                double bluePart = secondary;
                // The hue sector decides which channel gets C, X or 0. rgbToHsl keeps hue below 1,
                // so sector stays below 6 and the default branch is sector 5, keeping the initial
                // red C, green 0, blue X. In the example, sector 3 gives r 0, g 0.35, b 0.35.
                switch ((int) sector) {
                    case 0:
                        greenPart = secondary;
                        bluePart = 0.0d;
                        break;
                    case 1:
                        redPart = secondary;
                        greenPart = chroma;
                        bluePart = 0.0d;
                        break;
                    case 2:
                        redPart = 0.0d;
                        greenPart = chroma;
                        bluePart = secondary;
                        break;
                    case 3:
                        redPart = 0.0d;
                        greenPart = secondary;
                        bluePart = chroma;
                        break;
                    case 4:
                        redPart = secondary;
                        greenPart = 0.0d;
                        bluePart = chroma;
                        break;
                    default:
                        break;
                }
                // Continuing the example: r = round(0.325 × 255) = 83, and g = b = round(0.675 ×
                // 255) = 172.
                int r = (int) Math.round((redPart + lightnessOffset) * 255.0d);
                int g = (int) Math.round((greenPart + lightnessOffset) * 255.0d);
                int b = (int) Math.round((bluePart + lightnessOffset) * 255.0d);
                int channelMax = Math.max(r, Math.max(g, b));
                int channelMin = Math.min(r, Math.min(g, b));
                int channelSum = channelMax + channelMin;
                // Compares the channel spread with 0.35 of the widest spread possible at this
                // lightness, 255 − |max + min − 255|. If it is exceeded, the bounds move one step
                // inward, collapsing to the midpoint if they cross, and every channel is clamped
                // into them. Example: spread 172 − 83 = 89 is not above 255 × 0.35 = 89.25, so
                // nothing changes.
                if (((double) (channelMax - channelMin)) > ((double) (255 - Math.abs(channelSum - 255))) * 0.35d) {
                    channelMin++;
                    channelMax--;
                    if (channelMin > channelMax) {
                        channelMin = channelSum / 2;
                        channelMax = channelMin;
                    }
                    r = Math.max(channelMin, Math.min(channelMax, r));
                    g = Math.max(channelMin, Math.min(channelMax, g));
                    b = Math.max(channelMin, Math.min(channelMax, b));
                }
                // Only the RGB bits are replaced and the base color's top alpha byte is kept, so
                // translucent base colors keep their transparency after re-tinting.
                schemeColors[i] = ((r << 16) | (seed & -16777216)) | (g << 8) | b;
            }
        }
        this.primary = schemeColors[0];
        this.onPrimary = schemeColors[1];
        this.surface = schemeColors[2];
        this.outline = schemeColors[3];
        this.divider = dark ? 352321535 : -301989889;
        this.ripple = dark ? 452984831 : -1;
        this.hover = dark ? 352321535 : 223374206;
        // This reads the surface alpha after any re-tint, and both icon tints share it.
        int alpha = this.surface >>> 24;
        int[] tints = null;
        // There is no case for ordinal 0 or above 3, so those styles leave tints null.
        switch (colorVariant.ordinal()) {
            case 1:
                tints = new int[]{withAlpha(dark ? 928300 : 14545905, alpha), withAlpha(dark ? 1252405 : 14477050, alpha)};
                break;
            case 2:
                tints = new int[]{withAlpha(dark ? 3482137 : 16574425, alpha), withAlpha(dark ? 2497590 : 15392758, alpha)};
                break;
            case 3:
                tints = new int[]{withAlpha(dark ? 1255964 : 14610658, alpha), withAlpha(dark ? 2893590 : 15986137, alpha)};
                break;
        }
        this.iconTints = tints;
        this.cardColor = 1023417400;
        this.scrimColor = dark ? -1378821 : -15194572;
        // Text and highlight colors are the seed's RGB with fixed alphas, so they follow the seed
        // but not dark mode.
        this.textPrimary = withAlpha(seedColor, 51);
        this.textSecondary = withAlpha(seedColor, 61);
        this.selectedTint = dark ? 352321535 : -1023410177;
        this.accentTint = 1028812418;
        this.neutralTint = dark ? 352321535 : -1543503873;
        this.neutralAlt = 944860031;
        this.dimTint = 777022334;
        this.iconColor = dark ? -5785918 : -9930876;
        this.borderColor = dark ? -99345114 : -84411395;
        this.shadowColor = 1196123511;
        this.highlightColor = withAlpha(seedColor, 38);
        // In dark mode backgroundColor repeats iconColor, so this line must stay after the
        // iconColor assignment it reads.
        this.backgroundColor = dark ? this.iconColor : -9076080;
    }

    /**
     * Mixes base toward tint one channel at a time. For red, green and blue, ColorMath.lerpChannel
     * gets the tint's channel, the fraction and the base channel scaled by 1 − fraction. The alpha
     * bytes of the inputs are ignored, and OR-ing in the top byte always makes the result fully
     * opaque.
     */
    public static int blendColor(int base, float fraction, int tint) {
        float inverse = 1.0f - fraction;
        int red = ColorMath.lerpChannel((tint >> 16) & 255, fraction, ((base >> 16) & 255) * inverse);
        int green = ColorMath.lerpChannel((tint >> 8) & 255, fraction, ((base >> 8) & 255) * inverse);
        return ColorMath.lerpChannel(tint & 255, fraction, (base & 255) * inverse) | (-16777216 | (red << 16) | (green << 8));
    }

    /**
     * Converts the RGB part of a packed color to {hue, saturation, lightness}, each in 0..1,
     * ignoring alpha. A gray input (delta 0) gives hue 0 and saturation 0. Example: 0xFFFF0000
     * gives r 1, g 0, b 0, delta 1, l 0.5, h 0 and s = 1 / (1 − 0) = 1, so {0, 1, 0.5}.
     */
    public static double[] rgbToHsl(int argb) {
        double r = ((double) ((argb >> 16) & 255)) / 255.0d;
        double g = ((double) ((argb >> 8) & 255)) / 255.0d;
        double b = ((double) (argb & 255)) / 255.0d;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double delta = max - min;
        double l = (min + max) / 2.0d;
        double h;
        if (delta != 0.0d) {
            if (max == r) {
                // Adding 6 when g < b lifts negative red-sector values into 5..6, so after
                // dividing by 6 the hue stays in [0, 1).
                h = ((g - b) / delta) + ((double) (g < b ? 6 : 0));
            } else if (max == g) {
                h = ((b - r) / delta) + 2.0d;
            } else {
                h = ((r - g) / delta) + 4.0d;
            }
            h /= 6.0d;
        } else {
            h = 0.0d;
        }
        return new double[]{h, delta != 0.0d ? delta / (1.0d - Math.abs((2.0d * l) - 1.0d)) : 0.0d, l};
    }

    /**
     * The light scheme of a seed color with the defaults of createWith (ACRYLIC, DEFAULT), as the
     * icon previews and loaders use it for their tint.
     */
    public ColorScheme(int seedColor) {
        // With a null accent the re-tint step is skipped.
        this(false, seedColor, BackdropType.ACRYLIC, BackgroundStyle.DEFAULT, null);
    }

    /**
     * Always uses ACRYLIC and DEFAULT, while themeMode can still override dark as in createWith.
     */
    public static ColorScheme of(int seedColor, String themeMode, boolean dark) {
        return createWith(themeMode, dark, seedColor, BackdropType.ACRYLIC, BackgroundStyle.DEFAULT);
    }

    /**
     * Only the exact strings "light" and "dark" force the mode; null or any other value keeps the
     * dark argument. A null backdrop or variant falls back to ACRYLIC or DEFAULT, and no accent is
     * passed.
     */
    public static ColorScheme createWith(String themeMode, boolean dark, int seedColor, BackdropType backdrop, BackgroundStyle variant) {
        if ("light".equals(themeMode)) {
            dark = false;
        } else if ("dark".equals(themeMode)) {
            dark = true;
        }
        return new ColorScheme(dark, seedColor, backdrop == null ? BackdropType.ACRYLIC : backdrop, variant == null ? BackgroundStyle.DEFAULT : variant, null);
    }

    /**
     * Replaces the alpha byte of rgb, and only the low 8 bits of alpha survive the shift. Example:
     * withAlpha(0xFF336699, 128) = 0x80336699.
     */
    public static int withAlpha(int rgb, int alpha) {
        return (rgb & 0xffffff) | (alpha << 24);
    }
}
