package unnamed;

import android.view.View;

public final class DrawerModeRunnable implements Runnable {
    public final int mode;
    public final AppDrawerView owner;

    public DrawerModeRunnable(AppDrawerView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 focuses search and opens the keyboard, 1 shows the category menu, 2 animates the
        // popup in, and any other mode refreshes the theme background.
        switch (this.mode) {
            case 0: {
                View searchInput = this.owner.searchInput;
                if (searchInput != null) {
                    // Focus is requested only when missing, but the keyboard is shown either way.
                    if (!searchInput.hasFocus()) {
                        this.owner.searchInput.requestFocus();
                    }
                    com.lanravik.core.utils.KeyboardUtils.showKeyboard(this.owner.searchInput);
                    break;
                }
                break;
            }
            case 1: {
                this.owner.showCategoryMenu();
                break;
            }
            case 2: {
                // Animates only while the popup is marked visible; the pivot at the right edge
                // anchors the scale there.
                if (this.owner.popupVisible && this.owner.popupMenu != null) {
                    this.owner.popupMenu.setPivotX(this.owner.popupMenu.getWidth());
                    this.owner.popupMenu.animate().setListener(null).alpha(1.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180L).setInterpolator(InterpolatorCache.getPathInterpolator(2.0f)).start();
                    break;
                }
                break;
            }
            default: {
                // Skipped until the root view exists.
                if (this.owner.rootView != null) {
                    this.owner.applyThemeBackground(this.owner.getThemeColor());
                }
            }
        }
    }
}
