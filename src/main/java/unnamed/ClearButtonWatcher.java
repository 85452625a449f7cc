/*
 * A TextWatcher that acts only in onTextChanged. On each change it passes the edit text and its
 * button to CategoryDialogUtils.bindClearButton, then hides the hint view while keeping its layout
 * space. The other two callbacks have no effect.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public final class ClearButtonWatcher implements TextWatcher {
    public final EditText editText;
    public final ImageButton clearButton;
    public final TextView hintView;
    public final int mode;

    /**
     * hintView is used without a null check on every text change, so it must be non-null before
     * the watcher is attached to an EditText.
     */
    public ClearButtonWatcher(EditText editText, ImageButton imageButton, TextView textView, int mode) {
        this.mode = mode;
        this.editText = editText;
        this.clearButton = imageButton;
        this.hintView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int mode = this.mode;
        TextView hintView = this.hintView;
        ImageButton imageButton = this.clearButton;
        EditText editText = this.editText;
        switch (mode) {
            case 0:
                CategoryDialogUtils.bindClearButton(editText, imageButton);
                // The hint keeps its space in the layout.
                hintView.setVisibility(View.INVISIBLE);
                return;
            default:
                CategoryDialogUtils.bindClearButton(editText, imageButton);
                hintView.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
