package unnamed;

import android.view.ViewTreeObserver;

/**
 * Keeps a blurred background lined up with its view before each frame: kind 2 for the app
 * library page, kind 5 for a popup menu, kind 9 for a background blur overlay. Drawing always
 * goes on.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object owner;

    public PreDrawListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 2:
                ((AppLibrarySearchPage) owner).syncOverlayTranslation();
                break;
            case 5:
                ((PopupMenuController) owner).updateBackground();
                break;
            default:
                ((BackgroundBlurController) owner).syncOverlayPosition();
                break;
        }
        return true;
    }
}
