package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The name editor of one entry. Mode 0 shows the name, mode 1 the input field.
 */
public final class EntryEditHolder {
    public final View root;
    public final TextView nameView;
    public final EditText nameInput;
    public long entryId;
    public String entryKey;
    // The name as stored, as shown in the input, and the name that an empty stored name stands for.
    public String originalName;
    public String shownName;
    public String defaultName;
    public int mode;

    public EntryEditHolder(View root, TextView nameView, EditText nameInput) {
        this.root = root;
        this.nameView = nameView;
        this.nameInput = nameInput;
    }

    public final void bind(long entryId, String entryKey, String originalName, String defaultName) {
        this.entryId = entryId;
        this.entryKey = entryKey;
        this.originalName = originalName;
        this.defaultName = defaultName;
        this.shownName = originalName == null || originalName.isEmpty() ? defaultName : originalName;
        this.nameView.setText(this.shownName);
        this.nameInput.setText(this.shownName);
    }

    public final void setMode(int mode) {
        this.mode = mode;
        this.nameView.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        this.nameInput.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        if (mode != 0) {
            this.nameInput.requestFocus();
            this.nameInput.setSelection(this.nameInput.getText().length());
        }
    }
}
