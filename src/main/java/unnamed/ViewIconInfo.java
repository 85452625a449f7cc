package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The icon a view shows, found on an image view or as a text view's top drawable.
 */
public final class ViewIconInfo {
    public final View view;
    public final Drawable icon;

    public ViewIconInfo(View view, Drawable icon) {
        this.view = view;
        this.icon = icon;
    }

    /**
     * Null when the view shows no icon.
     */
    public static ViewIconInfo from(View view) {
        Drawable icon = null;
        if (view instanceof ImageView) {
            icon = ((ImageView) view).getDrawable();
        } else if (view instanceof TextView) {
            icon = ((TextView) view).getCompoundDrawables()[1];
        }
        return icon == null ? null : new ViewIconInfo(view, icon);
    }
}
