package unnamed;

/**
 * Told when an app entry is switched on or off.
 */
public interface AppChangeListener {
    void onChange(AppEntry entry, boolean enabled);
}
