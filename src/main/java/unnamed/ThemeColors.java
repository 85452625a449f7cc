/*
 * Builds a colour palette from a seed colour and a dark flag. Most fields are fixed pairs chosen
 * by the flag. The seed is made opaque and pushed lighter or darker when its luminance is too low
 * for dark mode or too high for light mode, and that base then feeds baseColor, seedColor,
 * focusColor and surfaceColor. The on-colours pick one of two constants by luminance above 0.52.
 * The static helpers hand theme-attribute lookups to appcompat's ThemeUtils and read night mode
 * from the configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

public final class ThemeColors {
    public final int accentColor;
    public final int backgroundColor;
    public final int baseColor;
    public final int borderColor;
    public final int cardColor;
    public final int dimmedColor;
    public final int dividerColor;
    public final int focusColor;
    public final int hintColor;
    public final int iconColor;
    public final int linkColor;
    public final int onBaseColor;
    public final int onFocusColor;
    public final int onSecondaryColor;
    public final int overlayColor;
    public final int pressedColor;
    public final int rippleColor;
    public final int scrimColor;
    public final int secondaryColor;
    public final int seedColor;
    public final int selectedColor;
    public final int shadowColor;
    public final int strokeColor;
    public final int surfaceColor;
    public final int textColor;
    public final int disabledColor;

    public ThemeColors(int seedColor, boolean dark) {
        this.backgroundColor = dark ? -725001 : -14935265;
        this.accentColor = dark ? -3553840 : -11577759;
        this.dividerColor = dark ? -5988178 : -9275257;
        this.iconColor = dark ? -12960441 : -1841167;
        this.cardColor = dark ? -14144717 : -460033;
        this.textColor = dark ? -14539476 : -854532;
        this.borderColor = dark ? -12960441 : -1643788;
        this.hintColor = dark ? -11907492 : -2564630;
        this.overlayColor = dark ? -13091769 : -1841168;
        // The seed is forced to full alpha first, so a translucent seed still gives an opaque
        // base.
        int base = ColorMath.withAlpha(seedColor, 255);
        double luminance = ColorMath.luminance(base);
        // In dark mode a base below 0.45 luminance is blended 45% toward −1; in light mode one
        // above 0.62 is blended 35% toward −16777216. Values in between pass unchanged.
        if (dark && luminance < 0.45d) {
            base = ColorMath.blend(base, 0.45f, -1);
        } else if (!dark && luminance > 0.62d) {
            base = ColorMath.blend(base, 0.35f, -16777216);
        }
        this.baseColor = base;
        this.rippleColor = ColorMath.blend(this.baseColor, dark ? 0.16f : 0.22f, -1);
        // Text on the base takes the first constant when the base is light, above 0.52 luminance,
        // and −1 otherwise.
        this.onBaseColor = ColorMath.luminance(this.baseColor) > 0.52d ? -15658735 : -1;
        this.seedColor = this.baseColor;
        // The same hue at reduced alpha: 176 of 255 in dark mode, 122 in light mode.
        this.dimmedColor = ColorMath.withAlpha(this.seedColor, dark ? 176 : 122);
        this.focusColor = this.seedColor;
        this.secondaryColor = dark ? -1531750 : -5036514;
        this.onFocusColor = ColorMath.luminance(this.focusColor) > 0.52d ? -15658735 : -1;
        this.onSecondaryColor = ColorMath.luminance(this.secondaryColor) > 0.52d ? -15658735 : -1;
        this.surfaceColor = this.focusColor;
        this.selectedColor = dark ? -16051943 : -15722463;
        this.pressedColor = dark ? -14339516 : -14668742;
        this.shadowColor = -1116170;
        this.linkColor = dark ? -7759703 : -7694683;
        // The stroke keeps 62% weight in the blend between the surface and a fixed colour.
        this.strokeColor = ColorMath.blend(this.surfaceColor, 0.62f, -5836321);
        this.scrimColor = dark ? 419430399 : 352321535;
        this.disabledColor = dark ? -9462127 : -8150630;
        ColorMath.blend(this.surfaceColor, 0.36f, dark ? -8521775 : -16734071);
    }

    // The view state sets that theme tints are keyed on.
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * An empty state set matches any view state, so it belongs last in a ColorStateList as the
     * fallback.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];

    /** The colour the context's theme gives the attribute. */
    public static int getThemeAttrColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    /**
     * Returns the attribute's full state list, not one resolved colour.
     */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }

    /** The theme attribute's colour for the disabled state. */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static boolean isDarkMode(Context context) {
        // Masks uiMode with 48 (the night-mode bits) and compares with 32 (night yes), so both
        // "not night" and "undefined" give false.
        return (context.getResources().getConfiguration().uiMode & 48) == 32;
    }

    /** The stored theme colour source: "manual" stays, anything else (null included) is "wallpaper". */
    public static String normalizeSource(String source) {
        return "manual".equals(source) ? "manual" : "wallpaper";
    }
}
