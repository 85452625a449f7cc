package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views and state of the category edit dialog that its icon picker updates: mode 0 edits a
 * category, any other mode makes a new one. pair holds the chosen icon; changeState.dirty says
 * whether the user changed anything since the header was last applied.
 */
public final class CategoryCache {
    public final int mode;
    public final Context context;
    public final TextPair pair;
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView colorView;
    public final TextView colorLabel;
    public final View headerContainer;
    public final TextView headerTitle;
    public final View headerBack;
    public final View headerAction;
    public final EditText nameInput;
    public final View nameContainer;
    public final View iconContainer;
    public final View colorContainer;
    public final ChangeState changeState = new ChangeState();

    public static final class ChangeState {
        public boolean dirty;
    }

    public CategoryCache(int mode, Context context, TextPair pair, ImageView iconView, TextView titleView,
            ImageView colorView, TextView colorLabel, View headerContainer, TextView headerTitle, View headerBack,
            View headerAction, EditText nameInput, View nameContainer, View iconContainer, View colorContainer) {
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
    }
}
