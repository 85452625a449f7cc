/*
 * Focuses an EditText and then shows the soft keyboard, with mode choosing how focus is taken.
 */
package unnamed;

import android.widget.EditText;

public final class FocusRunnable implements Runnable {
    public final int mode;
    public final EditText view;

    public FocusRunnable(EditText editText, int i) {
        this.mode = i;
        this.view = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        EditText editText = this.view;
        switch (i) {
            case 0:
                // Mode 0 acts only on an unfocused field, first moving the cursor past the last
                // character, so a focused field keeps its selection.
                if (!editText.hasFocus()) {
                    editText.setSelection(editText.getText().length());
                    editText.requestFocus();
                    break;
                }
                break;
            default:
                editText.requestFocus();
                break;
        }
        // Reached in every mode.
        com.lanravik.core.utils.KeyboardUtils.showKeyboard(editText);
    }
}
