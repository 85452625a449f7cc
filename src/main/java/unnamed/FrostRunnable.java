package unnamed;

/**
 * Redraws a large folder icon's frost. Kind 0 runs when the blur cache has a new wallpaper blur
 * (the frost is drawn from it); kind 1 is posted when the icon is shown again after a launch,
 * so the frost matches the wallpaper at that moment.
 */
public final class FrostRunnable implements Runnable {
    public final LargeFolderIconView view;
    public final int kind;

    public FrostRunnable(LargeFolderIconView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LargeFolderIconView view = this.view;
        if (!view.isAttachedToWindow()) {
            return;
        }
        view.invalidate();
    }
}
