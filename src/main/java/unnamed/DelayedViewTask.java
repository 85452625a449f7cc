package unnamed;

import android.view.View;

public final class DelayedViewTask implements Runnable {
    public final int mode;
    public final AppDrawerPanel target;

    public DelayedViewTask(AppDrawerPanel target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Focus is requested only when missing, then the keyboard is shown again once the
                // field is laid out (updateSearchIcons posts this).
                View view = this.target.searchInput;
                if (view != null) {
                    if (!view.hasFocus()) {
                        this.target.searchInput.requestFocus();
                    }
                    UiUtils.showKeyboard(this.target.searchInput);
                }
                break;
            }
            case 1: {
                // The options menu waits for the search bar's layout; the post retries it.
                this.target.showFolderOptionsMenu();
                break;
            }
            case 2: {
                // The task is deferred, so the panel may have closed meanwhile. In that case
                // nothing animates.
                if (this.target.isFolderMenuShowing && this.target.menuPanel != null) {
                    // A pivot at the right edge makes the scale animation grow from that side.
                    this.target.menuPanel.setPivotX(this.target.menuPanel.getWidth());
                    // The view's animator is reused, so the listener is cleared to keep an earlier
                    // animation's callbacks from firing here.
                    this.target.menuPanel.animate()
                            .setListener(null)
                            .alpha(1.0f)
                            .translationY(0.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration((long) 180)
                            .setInterpolator(InterpolatorFactory.getInterpolator(2.0f))
                            .start();
                }
                break;
            }
            default: {
                // The wallpaper cache's update callback: the bound panel rebuilds its background.
                if (this.target.rootContainer != null) {
                    this.target.applyTheme(this.target.getThemeColor());
                }
            }
        }
    }
}
