package unnamed;

/**
 * Carries a theme colour change into the applied theme's stored row. ThemeColorClickListener
 * counts the colour changes per applied theme in DelayedTaskScheduler.cache and posts one of these
 * with the count it reached; only the latest change for the theme rewrites the row from the live
 * settings (ThemeManager2.refreshAppliedTheme), so quick successive picks write once.
 */
public final class ThemeColorBroadcast implements Runnable {
    public final int counter;
    public final int color;
    public final String themeId;
    public final String colorSource;

    public ThemeColorBroadcast(int counter, int color, String themeId, String colorSource) {
        this.counter = counter;
        this.color = color;
        this.themeId = themeId;
        this.colorSource = colorSource;
    }

    @Override
    public final void run() {
        synchronized (DelayedTaskScheduler.class) {
            Integer latest = (Integer) DelayedTaskScheduler.cache.get(this.themeId);
            if (latest == null || latest != this.counter) {
                return;
            }
        }
        ThemeManager2.refreshAppliedTheme(this.themeId);
    }
}
