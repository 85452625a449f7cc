package unnamed;

/**
 * One app of the desk's app catalog (AppCatalog.apps), as the catalog read (DeferredTask6) makes
 * it: the app's key ("userSerial|package/activity", the key the desk stores and looks apps up
 * under), the label shown (the custom label when set), the alphabet section it is listed under,
 * its launch count (the most-used row and the start screen's search rank by it) and the app item
 * it was read from.
 *
 * The desk's list, search and most-used row read these fields; the section is also the key the
 * catalog's section order is looked up with when the apps are sorted (SortComparator kind 2).
 */
public final class DeskApp {
    public final String key;
    public final String label;
    public final String section;
    public final int launchCount;
    public final LauncherAppItem item;
    /** The app's package, from its item (null without one). */
    public final String packageName;
    /**
     * The version of the app's row (the app_labels version column of its item; null without an
     * item). A new catalog read counts as changed when an app's version differs from the one the
     * current catalog holds for the same key (TaskRunnable12).
     */
    public final Long version;

    public DeskApp(String key, String label, String section, int launchCount, LauncherAppItem item) {
        this.key = key;
        this.label = label;
        this.section = section;
        this.launchCount = launchCount;
        this.item = item;
        this.packageName = item == null ? null : item.getPackageName();
        this.version = item == null ? null : Long.valueOf(item.version);
    }

    @Override
    public String toString() {
        return "DeskApp{" + key + ", " + label + ", " + section + ", " + launchCount + "}";
    }
}
