package unnamed;

/** The app list filters: an entry is visible unless it is hidden. */
public final class AppFilters {
    public static final AppFilters INSTANCE = new AppFilters();

    public final boolean isVisible(AppEntry entry) {
        return !entry.isHidden;
    }
}
