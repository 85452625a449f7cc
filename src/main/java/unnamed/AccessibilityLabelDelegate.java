/*
 * Labels the accessibility node of whichever view this delegate is attached to with the edit field
 * inside a given TextInputLayout.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class AccessibilityLabelDelegate extends View.AccessibilityDelegate {
    public final TextInputLayout ownerView;

    public AccessibilityLabelDelegate(TextInputLayout inputLayout) {
        this.ownerView = inputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // The default node setup runs first, and the label is added on top of it.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.ownerView.getEditText();
        // If the layout has no edit text yet, the node keeps its default setup and gets no label.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
