package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button's click, wrapped so that the dialog closes before the button's own listener
 * runs (ClickDispatcher4 kind 2).
 */
public final class DialogClickWrapper {
    public final DialogInterface dialog;

    public DialogClickWrapper(DialogInterface dialog) {
        this.dialog = dialog;
    }
}
