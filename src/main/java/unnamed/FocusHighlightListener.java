/*
 * On each focus change, finds the nearest NotificationGroupView ancestor and stores the view on
 * its ImeInsetsAdjuster, or null when focus is lost. It then re-runs the keyboard adjustment for
 * that group.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        View focusedView = hasFocus ? view : null;
        int groupId = NotificationGroupView.DEFAULT_GROUP_ID;
        ViewParent parent = view.getParent();
        // Only the nearest NotificationGroupView ancestor is updated
        while (parent instanceof View) {
            if (!(parent instanceof NotificationGroupView)) {
                parent = parent.getParent();
                continue;
            }
            ImeInsetsAdjuster adjuster = ((NotificationGroupView) parent).swipeHelper;
            if (adjuster != null) {
                adjuster.focusedView = focusedView;
                int imeHeight = adjuster.imeHeight;
                // With the keyboard showing, the adjustment re-runs at once for its height;
                // otherwise a fresh insets pass is requested from the anchor view.
                if (imeHeight > 0) {
                    adjuster.adjustForKeyboard(imeHeight);
                    return;
                }
                View anchor = adjuster.anchorView;
                if (anchor != null) {
                    androidx.core.view.ViewCompat.requestApplyInsets(anchor);
                    return;
                }
            }
            // The walk stops at the first group view, even when that view has no adjuster.
            break;
        }
    }
}
