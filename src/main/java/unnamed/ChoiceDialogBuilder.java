package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds a dialog that lets the user pick one of a list of options, the current one checked. */
public final class ChoiceDialogBuilder extends AlertDialog.Builder {
    public ChoiceDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Lists the options as single-choice rows; checkedItem -1 checks none. */
    public final ChoiceDialogBuilder setItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }
}
