package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

/**
 * The alert dialog the CharBuffer builder makes. Its settings are held by an
 * AlertDialogController until the dialog is created; AppAlertDialog then builds the views from
 * them, and the views it made are handed back so later changes reach them.
 */
public final class CategoryDialog extends AppAlertDialog {
    public final AlertDialogController controller;

    public CategoryDialog(ContextThemeWrapper context, int theme) {
        super(context, theme);
        this.controller = new AlertDialogController(getContext(), this, getWindow());
    }

    /** A theme id as passed, or the alertDialogTheme attribute for 0 and other small values. */
    public static int resolveTheme(Context context, int theme) {
        return AppAlertDialog.resolveDialogTheme(context, theme);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AlertDialogController from = this.controller;
        AlertController to = super.controller;
        to.title = from.title;
        to.message = from.message;
        to.icon = from.icon;
        to.customTitleView = from.customPanel;
        to.customView = from.customView;
        to.viewSpacingSpecified = from.viewsSetUp;
        to.listView = from.listView;
        to.listAdapter = from.listAdapter;
        to.checkedItem = from.checkedItem;
        to.button1Text = from.positiveButtonText;
        to.button1Message = from.positiveButtonMessage;
        to.button2Text = from.negativeButtonText;
        to.button2Message = from.negativeButtonMessage;
        to.button3Text = from.neutralButtonText;
        to.button3Message = from.neutralButtonMessage;
        super.onCreate(bundle);
        from.scrollView = to.scrollView;
        from.titleView = to.titleView;
        from.messageView = to.messageView;
        from.iconView = to.iconView;
        from.positiveButton = to.button1;
        from.negativeButton = to.button2;
        from.neutralButton = to.button3;
    }
}
