package unnamed;

/**
 * One setting to write from TaskRunnable8 kind 16: the page section it belongs to, its key and
 * value, and the two keys whose rows are refreshed after the write.
 */
public final class SettingsUpdate {
    public final SettingsController2 manager;
    public final int section;
    public final String key;
    public final String value;
    public final String primaryKey;
    public final String secondaryKey;

    public SettingsUpdate(SettingsController2 manager, int section, String key, String value, String primaryKey, String secondaryKey) {
        this.manager = manager;
        this.section = section;
        this.key = key;
        this.value = value;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }
}
