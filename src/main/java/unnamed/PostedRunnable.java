package unnamed;

/**
 * kind 9: ThemeInfoEditFragment was opened with no theme to load. Loading ends with no theme, so
 * Save stays disabled.
 */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ThemeInfoEditFragment fragment = (ThemeInfoEditFragment) target;
        fragment.loading = false;
        fragment.updateSaveButton();
    }
}
