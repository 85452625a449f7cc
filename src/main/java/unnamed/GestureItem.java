package unnamed;

import android.view.View;

/**
 * One row of a list dialog: title, optional subtitle, icon and its tint (color resource ids; a
 * non-positive icon hides it, a null tint uses the default) and what a click does.
 */
public final class GestureItem {
    public String title;
    public String subtitle;
    public int iconRes;
    public Integer tintRes;
    public View.OnClickListener onClick;
}
