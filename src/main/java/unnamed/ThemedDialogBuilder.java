package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * Dialog builder for a given dialog theme (0 takes the context's default dialog theme). Callers
 * set further options straight on {@link #params} and then build or show the dialog.
 */
public class ThemedDialogBuilder extends DialogBuilderHolder {
    /** The {@link DialogParams} that buildDialog reads; the same object as target. */
    public final Object params;
    /** When set, replaces the dialog window's background. */
    public Drawable background;

    public ThemedDialogBuilder(Context context, int theme) {
        super(context, theme);
        this.params = target;
    }

    public void setTitle(int textId) {
        DialogParams p = (DialogParams) params;
        p.title = p.context.getText(textId);
    }

    public void setTitle(CharSequence title) {
        ((DialogParams) params).title = title;
    }

    public void setMessage(int textId) {
        DialogParams p = (DialogParams) params;
        p.message = p.context.getText(textId);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams) params;
        p.positiveButtonText = p.context.getText(textId);
        p.positiveButtonListener = listener;
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams) params;
        p.negativeButtonText = p.context.getText(textId);
        p.negativeButtonListener = listener;
    }

    /** A single-choice list; checkedItem -1 checks nothing. */
    public void setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams) params;
        p.items = items;
        p.onClickListener = listener;
        p.checkedItem = checkedItem;
        p.isSingleChoice = true;
    }

    public AppAlertDialog create() {
        AppAlertDialog dialog = buildDialog();
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }

    public AppAlertDialog show() {
        AppAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
