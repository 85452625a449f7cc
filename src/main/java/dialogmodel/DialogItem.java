package dialogmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One row of a bottom dialog's item list (CommonBottomDialog.addItems): a label, an icon given as
 * a drawable (drawn as is) or a drawable resource (drawn on a coloured background: iconColor, a
 * colour resource, or else a shade of the dialog's palette), the icon's tint (a colour resource;
 * null takes the dialog's default, skipTint keeps the icon untinted) and what a tap does (the
 * dialog hides first).
 */
public class DialogItem {
    public CharSequence label;
    public int iconRes;
    public Drawable iconDrawable;
    /** Colour resource of the icon's background; null picks a palette shade. */
    public Integer iconColor;
    /** Colour resource of the icon's tint; null takes the dialog's default tint. */
    public Integer tintColor;
    public boolean skipTint;
    public View.OnClickListener onClickListener;

    public DialogItem() {
    }

    public DialogItem(CharSequence label, int iconRes, View.OnClickListener onClickListener) {
        this.label = label;
        this.iconRes = iconRes;
        this.onClickListener = onClickListener;
    }

    public DialogItem(CharSequence label, Drawable iconDrawable, View.OnClickListener onClickListener) {
        this.label = label;
        this.iconDrawable = iconDrawable;
        this.onClickListener = onClickListener;
    }
}
