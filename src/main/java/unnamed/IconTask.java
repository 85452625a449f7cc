package unnamed;

import java.util.function.Consumer;

/**
 * The main-thread half of CompositeHolder kind 1: the picked colour written to the icon's row in
 * the icon store. A failed pick (null) leaves the row as it is.
 */
public final class IconTask implements Consumer {
    public final AppIconEntity icon;

    public IconTask(CompositeHolder holder, AppIconEntity icon) {
        this.icon = icon;
    }

    @Override
    public void accept(Object color) {
        if (color == null) {
            return;
        }
        icon.color = (Integer) color;
        ((AppIconCache) ServiceLocator2.get(AppIconCache.class, true)).update(icon, null);
    }
}
