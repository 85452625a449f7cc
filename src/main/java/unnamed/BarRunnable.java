package unnamed;

/**
 * Work for the app library's search bar: kind 0 (told when the wallpaper colours change) styles
 * the bar again, kind 1 (posted once search starts) updates the clear button.
 */
public final class BarRunnable implements Runnable {
    public final AppLibraryBarView bar;
    public final int kind;

    public BarRunnable(AppLibraryBarView bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            bar.onStyleReset();
        } else {
            bar.updateClearButton();
        }
    }
}
