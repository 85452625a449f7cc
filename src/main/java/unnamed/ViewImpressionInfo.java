/*
 * Record of a view impression; tag and extra are accepted but not stored. visible requires
 * NavFlags.gestureNavEnabled, a non-null view attached to a window, and a true visibleHint.
 */
package unnamed;

import android.view.View;

public final class ViewImpressionInfo {
    public final String label;
    public final View view;
    public final int position;
    public final long timestamp;
    public final boolean visible;

    public ViewImpressionInfo(String label, String tag, View view, int position, String extra, long timestamp, boolean visibleHint) {
        this.label = label;
        this.view = view;
        this.position = position;
        this.timestamp = timestamp;
        this.visible = NavFlags.gestureNavEnabled && view != null && view.isAttachedToWindow() && visibleHint;
    }
}
