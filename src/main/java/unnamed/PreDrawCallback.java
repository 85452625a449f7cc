package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

/**
 * Redraws a live (blurred) background before each frame, so it follows what moves behind it.
 * Kind 0 serves a folder tile's blur background (FolderView), kind 1 the app drawer panel's root
 * background, kind 5 the drawer popup's background.
 */
public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object owner;

    public PreDrawCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        Drawable background;
        if (kind == 0) {
            background = ((FolderView) owner).iconBackground;
        } else if (kind == 5) {
            background = ((AppDrawerPopupMenu) owner).popupBackground;
        } else {
            RootContainerView root = ((AppDrawerPanel) owner).rootContainer;
            background = root == null ? null : root.getBackground();
        }
        if (background != null) {
            background.invalidateSelf();
        }
        return true;
    }
}
