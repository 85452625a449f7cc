package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One row of an item's popup menu: kind 0 is an action card and kind 1 a separator; its title,
 * optional subtitle and icon, the colour resource for a warning row (0 for the normal tint),
 * whether the icon keeps its own colours or gets extra padding, whether the row is enabled, and
 * the action it runs.
 */
public final class MenuItemState {
    public int kind;
    public CharSequence title;
    public CharSequence subtitle;
    public Drawable icon;
    public int tintRes;
    public boolean keepColor;
    public boolean padIcon;
    public boolean enabled;
    public Object action;
}
