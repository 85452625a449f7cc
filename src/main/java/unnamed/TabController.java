package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The widget source panel's tab state: its binding, the lazily inflated pill button, and the
 * orientation, density and rail width the tabs were last styled for (so they are restyled only
 * when one changes).
 */
public final class TabController {
    public Object binding;
    public Object pillButton;
    public boolean initialized;
    public boolean vertical;
    public int densityDpi;
    public int railWidth;

    /**
     * Lays a source tab out for a horizontal strip (equal widths, the indicator a short bar under
     * the label) or a vertical rail (tabHeight tall, the indicator a short bar at the start edge).
     */
    public static void applyTabStyle(FrameLayout tab, TextView label, View indicator, boolean vertical, int tabHeight) {
        float density = tab.getResources().getDisplayMetrics().density;
        int barLength = Math.round(24f * density);
        int barThickness = Math.max(1, Math.round(3f * density));
        tab.setLayoutParams(vertical
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        label.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        label.setGravity(Gravity.CENTER);
        indicator.setLayoutParams(vertical
                ? new FrameLayout.LayoutParams(barThickness, barLength, Gravity.START | Gravity.CENTER_VERTICAL)
                : new FrameLayout.LayoutParams(barLength, barThickness, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }
}
