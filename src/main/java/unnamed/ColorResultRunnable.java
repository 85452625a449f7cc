package unnamed;

/**
 * Hands a WallpaperColorTracker's result to its callback on the main thread: the color and dark
 * flag cached when the result was dispatched, and whether it is a change. A tracker whose callback
 * was cleared in the meantime drops it.
 */
public final class ColorResultRunnable implements Runnable {
    public final WallpaperColorTracker tracker;
    public final boolean changed;
    public final Integer color;
    public final Boolean dark;

    public ColorResultRunnable(WallpaperColorTracker tracker, boolean changed, Integer color, Boolean dark) {
        this.tracker = tracker;
        this.changed = changed;
        this.color = color;
        this.dark = dark;
    }

    @Override
    public void run() {
        SettingsObserver callback = tracker.callback;
        if (callback != null) {
            callback.onChange(changed);
        }
    }
}
