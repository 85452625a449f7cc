package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Settings of one dialog, filled by a builder and read when the dialog is built. Every field is
 * public and nothing here checks them.
 */
public final class DialogParams {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public View customTitleView;
    public Drawable icon;
    public CharSequence message;
    /** Custom content view shown below the message. */
    public View view;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    public boolean[] checkedItems;
    public boolean isSingleChoice;
    public boolean isMultiChoice;
    /** No item is checked until one is set: -1 is no valid list index. */
    public int checkedItem = -1;
    public boolean cancelable;
    public DialogCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;

    public DialogParams(ContextThemeWrapper context) {
        this.context = context;
        // Dialogs are cancelable unless a caller clears this.
        this.cancelable = true;
        // Taken from the themed context so that inflated views use its theme.
        this.inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    }
}
