package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The category edit dialog's views and state that its icon picker updates (CategoryManagePage
 * builds it in this order): mode 0 edits a category, any other mode makes a new one. pair holds the
 * chosen icon; iconView/titleView show it in the editor and colorView/colorLabel in the picker. The
 * eight header fields are, in order, the dialog title, name label row, name input, error text, icon
 * section, action divider, action section and picker section (CategoryDialogUtils.setupCategoryDialog).
 * changeState.compressed is set while the picker shows (SearchClickHandler, CategoryKeyListener).
 */
public final class CategoryCache {
    public final int mode;
    public final Context context;
    public final IconSelection pair;
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView colorView;
    public final TextView colorLabel;
    public final TextView headerContainer;
    public final View headerTitle;
    public final View headerBack;
    public final TextView headerAction;
    public final View nameInput;
    public final View nameContainer;
    public final View iconContainer;
    public final View colorContainer;
    public final BytesResponseConverter changeState;

    public CategoryCache(IconSelection pair, Context context, ImageView iconView, TextView titleView,
            ImageView colorView, TextView colorLabel, TextView headerContainer, View headerTitle, View headerBack,
            TextView headerAction, View nameInput, View nameContainer, View iconContainer, View colorContainer,
            BytesResponseConverter changeState, int mode) {
        this.mode = mode;
        this.context = context;
        this.pair = pair;
        this.iconView = iconView;
        this.titleView = titleView;
        this.colorView = colorView;
        this.colorLabel = colorLabel;
        this.headerContainer = headerContainer;
        this.headerTitle = headerTitle;
        this.headerBack = headerBack;
        this.headerAction = headerAction;
        this.nameInput = nameInput;
        this.nameContainer = nameContainer;
        this.iconContainer = iconContainer;
        this.colorContainer = colorContainer;
        this.changeState = changeState;
    }
}
