// Kind 2 of ClickHandler3, moved out of it: a copy of material ClearTextEndIconDelegate's end-icon click (clears the text field, refreshes the icon) on ClearTextEndIconDelegate, the tree's whole-file copy of that package-private material class, left out; nothing builds kind 2 (`grep -rn "new ClickHandler3(" src`: literal kinds 0, 1, 3, 5, 6, 7, 8), so it stays out of the build (left-out.txt).
package unnamed;

final class ClickHandler3Kind2 {
            case 2:
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) obj;
                EditText editText = clearTextDelegate.editText;
                // Without an edit text nothing is cleared and the icon is not refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    // Null text skips the clear, but the icon is still refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconVisibility();
                    return;
                }
                return;
}
