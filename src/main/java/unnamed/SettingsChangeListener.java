package unnamed;

/** Told when the settings it shows have changed. */
public interface SettingsChangeListener {
    void onSettingsChanged(boolean changed);
}
