/*
 * Hides the holder's view from accessibility services while touch exploration is on, and exposes
 * it again when exploration is off, but only when the holder has a TextView that is not editable.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class AccessibleTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibleWidget holder;

    public AccessibleTouchListener(AccessibleWidget accessibleWidget) {
        this.holder = accessibleWidget;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AccessibleWidget accessibleWidget = this.holder;
        TextView textView = accessibleWidget.textView;
        if (textView != null) {
            // An input type of 0 means no editing; editable fields and a null TextView leave the
            // setting untouched.
            if (textView.getInputType() != 0) {
                return;
            }
            // 2 and 1 are View's IMPORTANT_FOR_ACCESSIBILITY_NO and
            // IMPORTANT_FOR_ACCESSIBILITY_YES.
            accessibleWidget.view.setImportantForAccessibility(enabled ? 2 : 1);
        }
    }
}
