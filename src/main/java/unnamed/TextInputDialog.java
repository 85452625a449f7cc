package unnamed;

import android.widget.EditText;

/** A dialog that asks for a line of text: the callback gets it, the cancel action runs otherwise. */
public final class TextInputDialog {
    public EditText input;
    public TaskCallback callback;
    public Runnable cancelAction;
}
