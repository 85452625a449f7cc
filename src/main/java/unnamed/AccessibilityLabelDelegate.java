package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

/**
 * Marks the owner's EditText as the accessibility label of the delegated view.
 */
public final class AccessibilityLabelDelegate extends View.AccessibilityDelegate {
    public final IndicatorController ownerView;

    public AccessibilityLabelDelegate(IndicatorController indicatorController) {
        this.ownerView = indicatorController;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.ownerView.inputLayout.getEditText();
        // The input layout may have no EditText; then no label is set.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
