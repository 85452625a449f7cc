/*
 * Collects the settings for building an alert dialog in public mutable fields: texts, an icon and
 * views for its content, two buttons with their click listeners, list rows with their selection
 * state, and cancel, dismiss and key handlers. Only context and inflater are final, and the
 * constructor fixes both.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final ContextThemeWrapper context;
    public CharSequence title;
    public View customTitleView;
    public Drawable icon;
    public CharSequence message;
    public View view;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public DialogCancelListener onCancelListener;
    public DialogDismissListener onDismissListener;
    public DialogKeyListener onKeyListener;
    public CharSequence[] items;
    public boolean checked;
    public boolean cancelable;
    public final LayoutInflater inflater;
    /**
     * Single-choice selection starts at -1, an index that matches no row, until a caller sets one.
     */
    public int checkedItem = -1;
    /** Multi-choice lists: which rows are checked, and who hears a row's box change. */
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        // Starts true, so params are cancelable unless a caller clears the flag after
        // construction.
        this.cancelable = true;
        // The inflater comes from the given themed context's layout_inflater system service, so
        // views inflated with it use that context's theme.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
