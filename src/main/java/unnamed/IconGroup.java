package unnamed;

import java.util.List;

/** One category of the built-in wallpaper catalog: its header (key, label) and its wallpapers. */
public final class IconGroup {
    public final ItemHeader category;
    public final List items;

    public IconGroup(ItemHeader category, List items) {
        this.category = category;
        this.items = items;
    }
}
