package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

/**
 * The cloud category card's colours, derived from one accent colour for a light or dark surface.
 */
public final class ThemeHelper {
    public final int style;
    public final boolean dark;
    public final int titleColor;
    public final int bodyColor;
    public final int secondaryColor;
    public final int dividerColor;
    public final int hintDotColor;
    public final int buttonGradientEnd;
    public final int buttonFilledTextColor;
    public final int buttonOutlineStrokeColor;
    public final int buttonOutlineTextColor;
    public final int reportBackgroundColor;
    public final int reportStrokeColor;
    public final int reportLabelColor;
    public final int reportEmptyColor;
    public final int adGradientStart;
    public final int adGradientEnd;
    public final int adStrokeColor;
    public final int adThumbColor;
    public final int adLinePrimaryColor;
    public final int adLineSecondaryColor;

    public ThemeHelper(int accent, boolean dark) {
        this.style = accent;
        this.dark = dark;
        this.titleColor = dark ? 0xFFF3F4F6 : 0xFF111827;
        this.bodyColor = dark ? 0xFFD1D5DB : 0xFF374151;
        this.secondaryColor = dark ? 0xFF9CA3AF : 0xFF6B7280;
        this.dividerColor = dark ? 0x33FFFFFF : 0x1F000000;
        this.hintDotColor = DerivedColors.withLightness(accent, dark ? 0.70f : 0.55f);
        this.buttonGradientEnd = DerivedColors.withLightness(accent, dark ? 0.62f : 0.50f);
        this.buttonFilledTextColor = Color.WHITE;
        this.buttonOutlineStrokeColor = dark ? 0x66FFFFFF : 0x40000000;
        this.buttonOutlineTextColor = dark ? 0xFFE5E7EB : 0xFF1F2937;
        this.reportBackgroundColor = dark ? 0xFF1F2937 : 0xFFF9FAFB;
        this.reportStrokeColor = dark ? 0xFF374151 : 0xFFE5E7EB;
        this.reportLabelColor = this.bodyColor;
        this.reportEmptyColor = this.secondaryColor;
        this.adGradientStart = dark ? 0xFF1F2937 : 0xFFF3F4F6;
        this.adGradientEnd = dark ? 0xFF111827 : 0xFFE5E7EB;
        this.adStrokeColor = this.reportStrokeColor;
        this.adThumbColor = dark ? 0xFF374151 : 0xFFD1D5DB;
        this.adLinePrimaryColor = dark ? 0xFF4B5563 : 0xFFD1D5DB;
        this.adLineSecondaryColor = dark ? 0xFF374151 : 0xFFE5E7EB;
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

}
