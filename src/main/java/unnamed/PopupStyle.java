/*
 * Holds the numbers of a popup glass style, built by create from a style code, the theme, colors
 * and the launcher's liquid-glass preferences. Helpers scale refraction values by a shape's size.
 * The constructor copies each value into a second field under another name, so both names always
 * read the same number.
 */
package unnamed;

public final class PopupStyle {
    public final float elevation, offsetY, offsetX, maxOffset, radius, scale, shadowAlpha, strokeWidth, maxWidth, minWidth, alpha;
    public final boolean compact;
    public final int color, backgroundColor;
    // The same values under the names the glass shaders read them by: tint (backgroundColor at
    // scale), glow (color at alpha), refraction depth and dispersion, highlight and counter glint,
    // glint width, stroke alpha; compact also marks a style that follows wallpaper and motion.
    public final int tintColor, glowColor;
    public final float tintAlpha, tintStrength, glowAlpha, dispersion, refractionDepth, highlightStrength, counterGlint, glintCount, strokeAlpha;
    public final boolean observeWallpaper, sensorEnabled, lightInverted;

    /**
     * The argument order differs from the field order: maxWidth and minWidth come first.
     */
    public PopupStyle(float maxWidth, float minWidth, float elevation, float offsetY, float offsetX, float maxOffset, int color, float alpha, float radius, float strokeWidth, boolean compact, int backgroundColor, float scale, float shadowAlpha) {
        this.elevation = elevation;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
        this.maxOffset = maxOffset;
        this.color = color;
        this.alpha = alpha;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.compact = compact;
        this.backgroundColor = backgroundColor;
        this.scale = scale;
        this.shadowAlpha = shadowAlpha;
        this.maxWidth = maxWidth;
        this.minWidth = minWidth;
        this.tintColor = backgroundColor;
        this.tintAlpha = scale;
        this.tintStrength = scale;
        this.glowColor = color;
        this.glowAlpha = alpha;
        this.dispersion = elevation;
        this.refractionDepth = offsetY;
        this.highlightStrength = offsetX;
        this.counterGlint = strokeWidth;
        this.glintCount = radius;
        this.strokeAlpha = shadowAlpha;
        this.observeWallpaper = compact;
        this.sensorEnabled = compact;
        this.lightInverted = compact;
    }

    /**
     * Bounds f to [min, max]. When min is greater than max, the result is min, because the upper
     * bound is applied first. A NaN input stays NaN.
     */
    public static float clamp(float f, float min, float max) {
        return Math.max(min, Math.min(max, f));
    }

    /** Same as clamp. */
    public static float mapToRange(float f, float min, float max) {
        return clamp(f, min, max);
    }

    public static PopupStyle create(int style, boolean darkTheme, int bgColor, int strokeColor, float radius) {
        // Scale feeds only offsetX. For example, style 1 with an envelope gives 1.15 * 0.6 = 0.69,
        // and other enveloped styles give 0.6.
        float scale = style == 1 ? 1.15f : 1.0f;
        boolean hasEnvelope = style != 10;
        // Style 10 has no envelope, so offsetX, strokeWidth and shadowAlpha become 0 and compact
        // is false. Style 4 keeps the envelope but is not compact. Compact styles multiply radius
        // by 1.3.
        boolean compact = style != 4 && hasEnvelope;
        float radiusScale = compact ? 1.3f : 1.0f;

        // dims keeps DEFAULT if the registry returns no prefs or anything in the lookup throws,
        // since every Throwable is swallowed.
        PopupDimens dims = PopupDimens.DEFAULT;
        try {
            LauncherPrefs prefs = ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
            if (prefs != null) {
                dims = new PopupDimens(
                        (Float) prefs.liquidGlassRefractionSize.getValue(),
                        (Float) prefs.liquidGlassRefractionAmount.getValue(),
                        (Float) prefs.liquidGlassRefractionDepth.getValue(),
                        (Float) prefs.liquidGlassDispersion.getValue(),
                        (Float) prefs.liquidGlassBlurRadiusDp.getValue()
                );
            }
        } catch (Throwable ignored) {}

        // A NaN value here means unset. The three dp values fall back to 49, 100 and 3 dp, and the
        // other two fall back to 0.
        float edgePadding = dims.elevation, edgeRadius = dims.offsetX, offsetYVal = dims.offsetY;
        float minFold = dims.maxWidth, maxDIpHt = dims.minWidth;

        float resolvedMin = AppUtils5.dpToPx(49.0f);
        if (!Float.isNaN(maxDIpHt)) resolvedMin = AppUtils5.dpToPx(maxDIpHt);
        float resolvedMax = AppUtils5.dpToPx(100.0f);
        if (!Float.isNaN(minFold)) resolvedMax = AppUtils5.dpToPx(minFold);
        if (Float.isNaN(offsetYVal)) offsetYVal = 0f;
        if (Float.isNaN(edgeRadius)) edgeRadius = 0f;

        float resolvedOffsetX = hasEnvelope ? scale * 0.6f : 0f;
        float resolvedOffsetY = AppUtils5.dpToPx(3.0f);
        if (!Float.isNaN(edgePadding)) resolvedOffsetY = AppUtils5.dpToPx(edgePadding);
        float resolvedMaxSize = AppUtils5.dpToPx(2.0f) * radiusScale;

        float resolvedParam6 = hasEnvelope ? 0.55f : 0f;
        // This becomes the scale argument: style 11 gives 0.7 dark and 0.6 light, and other styles
        // give 0.12 dark and 0.08 light.
        float resolvedParam7 = style == 11 ? (darkTheme ? 0.7f : 0.6f) : (darkTheme ? 0.12f : 0.08f);
        // A bgColor of 0 picks opaque black for the dark theme and opaque white for the light one.
        int resolvedColor = bgColor == 0 ? (darkTheme ? -16777216 : -1) : bgColor;
        float resolvedRadius = hasEnvelope ? (darkTheme ? 0.14f : 0.22f) : 0f;

        // resolvedMin becomes maxWidth and resolvedMax becomes minWidth. The radius parameter
        // lands in alpha, and resolvedOffsetY lands in maxOffset.
        return new PopupStyle(resolvedMin, resolvedMax, offsetYVal, edgeRadius, resolvedOffsetX, resolvedOffsetY, strokeColor, radius, resolvedMaxSize, resolvedParam6, compact, resolvedColor, resolvedParam7, resolvedRadius);
    }

    public final float getClampedMaxOffset() {
        // Bounds maxOffset to [0, 25 dp]; getRadius returns this value.
        return clamp(this.maxOffset, 0.0f, AppUtils5.dpToPx(25.0f));
    }

    public final float getScaledOffsetX(float distance) {
        // frac ramps linearly with distance up to 220 dp, then caps at 1. If 220 dp is 660 px, a
        // distance of 330 gives 0.5. The result is minWidth, truncated to int and passed through
        // ClampUtils.clamp with bounds 0 and 128 dp, times frac, but never more than distance. A
        // negative distance gives 0.
        float relative = Math.max(0.0f, distance), frac = Math.min(1.0f, relative / Math.max(1.0f, AppUtils5.dpToPx(220.0f)));
        float clamped = ClampUtils.clamp((int) this.minWidth, AppUtils5.dpToPx(0.0f), AppUtils5.dpToPx(128.0f));
        return Math.min(clamped * frac, relative);
    }

    public final float getScaledOffsetY(float distance) {
        float relative = Math.max(0.0f, distance), frac = Math.min(1.0f, relative / Math.max(1.0f, AppUtils5.dpToPx(220.0f)));
        float clamped = ClampUtils.clamp((int) this.maxWidth, AppUtils5.dpToPx(0.0f), AppUtils5.dpToPx(128.0f));
        // Uses the same ramp with maxWidth, but caps the result at half the distance.
        return Math.min(clamped * frac, relative * 0.5f);
    }

    
    /** The blur radius in px. */
    public final float getRadius() {
        return getClampedMaxOffset();
    }

    public final float getHighlightLevel() {
        // highlightStrength holds the offsetX value.
        return highlightStrength;
    }

    /** The refraction size for a shape whose shorter side is min px. */
    public final float refractionSizeFor(float min) {
        return getScaledOffsetY(min);
    }

    public final float computeRefractionSize(float min) {
        // Gives the same result as refractionSizeFor.
        return getScaledOffsetY(min);
    }

    /** The refraction amount for a shape whose shorter side is min px. */
    public final float refractionAmountFor(float min) {
        return getScaledOffsetX(min);
    }

    public final float computeRefractionAmount(float min) {
        // Gives the same result as refractionAmountFor.
        return getScaledOffsetX(min);
    }
}
