package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Menu;

/**
 * One row of a popup or context menu: the desk action it stands for, or a shortcut row with its
 * label, icon and click action. type 0 is a menu row and type 1 a divider.
 */
public final class MenuEntry {
    public DesktopMenuItem item;
    public boolean enabled = true;
    // What the row acts on, where the action needs more than the item.
    public Object target;
    public int type;
    public CharSequence label;
    public CharSequence longLabel;
    public Drawable icon;
    public boolean visible;
    public Object action;
    // The menu this entry's row is shown in.
    public Menu menu;

    public MenuEntry() {
    }

    public MenuEntry(DesktopMenuItem item, boolean enabled, Object target) {
        this.item = item;
        this.enabled = enabled;
        this.target = target;
        this.visible = true;
    }
}
