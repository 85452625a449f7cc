package unnamed;

/**
 * One entry of the app list's jump overlay: a section name and whether any app is under it.
 */
public final class CategoryRow {
    public final String name;
    public final boolean hasApps;

    public CategoryRow(String name, boolean hasApps) {
        this.name = name;
        this.hasApps = hasApps;
    }
}
