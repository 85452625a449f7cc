package unnamed;

import android.content.Context;

/**
 * An entry of a popup menu; model holds the row's content.
 */
public final class PopupMenuEntry {
    public final PopupMenuItemModel model = new PopupMenuItemModel();

    public void setIcon(Context context, int drawableRes) {
        model.icon = context.getDrawable(drawableRes);
    }
}
