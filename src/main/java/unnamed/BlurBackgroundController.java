package unnamed;

import android.content.Context;
import android.graphics.Color;

/**
 * A dock tuning change parked behind the paywall by DockSettingsFragment.guardWithPaywall: the
 * spinner (container), the value it asked for (blurRadius), the action that applies it
 * (blurSetting), the paywall dialog (blurView) and whether the upgrade page was opened from it
 * (blurDisabled). The static helpers resolve the blur and colour settings of the mode previews.
 */
public final class BlurBackgroundController {
    public final Object container;
    public final int blurRadius;
    public final Object blurSetting;
    public Object blurView;
    public boolean blurDisabled;

    public BlurBackgroundController(Object container, int blurRadius, Runnable blurSetting) {
        this.container = container;
        this.blurRadius = blurRadius;
        this.blurSetting = blurSetting;
    }

    /**
     * Blur radius in pixels for a normalized blur level: "low" 8 dp, "high" 20 dp, "off" none.
     */
    public static int resolveBlurRadius(Context context, String blurMode) {
        float density = context.getResources().getDisplayMetrics().density;
        if ("low".equals(blurMode)) {
            return Math.round(8.0f * density);
        }
        if ("high".equals(blurMode)) {
            return Math.round(20.0f * density);
        }
        return 0;
    }

    /**
     * The colour a normalized colour setting names: a "#RRGGBB" or "#AARRGGBB" value as written,
     * anything else (such as "auto") the theme colour.
     */
    public static int resolveColor(Context context, String color) {
        if (color != null && color.startsWith("#")) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // Falls through to the theme colour.
            }
        }
        return ColorUtils3.resolveThemeColor(context);
    }
}
