package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Puts a reloaded icon on a workspace icon view (kind 16) whose label was already updated, if the
 * view still shows the same item.
 */
public final class IconViewUpdater implements IconResultListener {
    public final int kind;
    public final BadgeView view;
    public final LauncherItemEntity item;

    public IconViewUpdater(int kind, BadgeView view, LauncherItemEntity item) {
        this.kind = kind;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onIconLoaded(Drawable icon) {
        if (icon != null && this.view.getMetaData() == this.item) {
            this.view.setIconDrawable(icon);
        }
    }
}
