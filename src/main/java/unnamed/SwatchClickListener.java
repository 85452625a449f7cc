package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a theme color swatch. On the theme preview page it sets the accent and moves the check
 * mark to the clicked swatch of the same grid; on the theme color settings panel it stores the
 * color with the panel's color source.
 */
public final class SwatchClickListener implements View.OnClickListener {

    /** ThemePreviewFragment or SettingsPanel. */
    public final Object host;
    public final int color;
    public final boolean manual;
    /** The swatch grid (preview page) or the color source name (settings panel). */
    public final Object extra;

    public SwatchClickListener(Object host, int color, boolean manual, Object extra) {
        this.host = host;
        this.color = color;
        this.manual = manual;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        if (host instanceof ThemePreviewFragment) {
            ThemePreviewFragment fragment = (ThemePreviewFragment) host;
            ThemePreviewFragment.applyAccent(fragment, color, manual);
            if (extra instanceof ViewGroup) {
                updateChecks((ViewGroup) extra, fragment.accentColor);
            }
        } else if (host instanceof SettingsPanel) {
            ((SettingsPanel) host).applyThemeColor(color, (String) extra, manual);
        }
    }

    /** Checks the swatches of the grid whose color is the accent and unchecks the others. */
    public static void updateChecks(ViewGroup group, int accent) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SelectionCheckView) {
                SelectionCheckView swatch = (SelectionCheckView) child;
                // The swatch keeps its opaque color in alpha (see ThemePreviewFragment).
                swatch.updateSelection(ImageUtils.isSameColor(swatch.color, accent));
            } else if (child instanceof ViewGroup) {
                updateChecks((ViewGroup) child, accent);
            }
        }
    }
}
