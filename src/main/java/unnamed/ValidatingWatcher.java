/*
 * A TextWatcher that checks each edit against a SettingGroup. When the text is accepted, it hides
 * the error view and stores the text under the group's key. When the text is rejected, it shows
 * the error view and leaves the stored value alone.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class ValidatingWatcher implements TextWatcher {
    /**
     * A one-element array shared with the creator. Setting element 0 to true elsewhere turns
     * checking off from the next edit on.
     */
    public final boolean[] suppressed;
    public final SettingGroup validator;
    public final TextView errorView;
    public final Store callback;

    public ValidatingWatcher(boolean[] suppressed, SettingGroup validator, TextView errorView, Store callback) {
        this.suppressed = suppressed;
        this.validator = validator;
        this.errorView = errorView;
        this.callback = callback;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!this.suppressed[0]) {
            String text = editable.toString();
            SettingGroup source = this.validator;
            boolean valid = source.accepts(text);
            // 8 is View.GONE and 0 is View.VISIBLE, so the error shows only for rejected text.
            this.errorView.setVisibility(valid ? 8 : 0);
            if (valid) {
                // Rejected text is never stored, so the store keeps the last accepted value.
                this.callback.put(source.key, text);
            }
        }
    }
}
