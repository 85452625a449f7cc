package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Finishes a text field when the keyboard's action key (or enter) is pressed. Kind 1 keeps a
 * DeskWorkspace title, 5 ends a MetroFolderView name edit, 7 sends
 * a ReplyPanelView reply through its send button. Built around an AppEditState (the edit dialog
 * of IconEditHelper), it trims that state's edited name and closes the keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;
    public final EditText field;

    public EditorActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.field = null;
    }

    public EditorActionListener(AdEditorController controller, EditText field) {
        this.kind = -1;
        this.owner = controller;
        this.field = field;
    }

    public EditorActionListener(AppEditState state, EditText field) {
        this.kind = -2;
        this.owner = state;
        this.field = field;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_NULL && !enter) {
            return false;
        }
        switch (kind) {
            case 1:
                return ((DeskWorkspace) owner).finishEditing(true);
            case 3:
                ((FolderPanel) owner).commitRename();
                return true;
            case 5:
                ((MetroFolderView) owner).stopEditing();
                return true;
            case 7:
                return ((ReplyPanelView) owner).sendButton.performClick();
            case -2: {
                AppEditState state = (AppEditState) owner;
                String trimmed = state.editedText == null ? "" : state.editedText.trim();
                state.editedText = trimmed;
                // The text is set again only when trimming changed it; the caret goes to the end.
                CharSequence current = field.getText();
                if (current == null || !trimmed.equals(current.toString().trim())) {
                    field.setText(trimmed);
                    field.setSelection(trimmed.length());
                }
                field.clearFocus();
                InputMethodManager imm = field.getContext().getSystemService(InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
                }
                return true;
            }
            case -1: {
                ((AdEditorController) owner).applyTrimmedText();
                field.clearFocus();
                InputMethodManager imm = field.getContext().getSystemService(InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
