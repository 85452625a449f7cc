package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * An edit field's input connection that deletes whole emoji when the keyboard deletes around the
 * cursor; everything else goes to the wrapped connection.
 */
public final class WrappedInputConnection extends InputConnectionWrapper {
    public final EditorInfo editorInfo;
    public final EditText editText;

    public WrappedInputConnection(EditorInfo editorInfo, InputConnection target, EditText editText) {
        super(target, false);
        this.editorInfo = editorInfo;
        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return androidx.emoji2.text.EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(),
                beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return androidx.emoji2.text.EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(),
                beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
