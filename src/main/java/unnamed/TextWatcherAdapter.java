package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Follows a search field. Kind 9 searches the Metro app list for what was typed.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextWatcherAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ((AppDrawerView) target).search(editable == null ? "" : editable.toString());
    }
}
