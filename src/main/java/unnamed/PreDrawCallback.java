package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

/**
 * Redraws a live (blurred) background before each frame, so it follows what moves behind it.
 * Kind 1 serves the app drawer panel's root background, kind 5 the drawer popup's background
 * (kind 0, built only by FolderView, which nothing builds, is left out with it).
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
        if (kind == 5) {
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
