package unnamed;

/**
 * Told when an app's category data changes.
 */
public interface CategoryEventListener {
    void onChange(LauncherAppItem item);
}
