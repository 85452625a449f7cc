// The default branch of AccessibilityHelper.onInitializeAccessibilityNodeInfo, moved out of it: a copy of material's IndicatorViewController helper-text delegate (the helper text labelled by the TextInputLayout's EditText; AccessibilityLabelDelegate is the same copy) over the tree's IndicatorController, itself a copy of that library class that calls TextInputLayout's package-private methods; nothing builds AccessibilityHelper with a mode other than 0 (AppListView's `new AccessibilityHelper(0, this)`), so it stays out of the build (left-out.txt).
package unnamed;

import android.widget.EditText;

final class AccessibilityHelperIndicatorCopy {
        // modes label the node by the input's EditText.
            default: {
                super.onInitializeAccessibilityNodeInfo(view, info);
                EditText editText = ((IndicatorController) this.source).inputLayout.getEditText();
                if (editText != null) {
                    info.setLabeledBy(editText);
                }
                return;
            }
}
