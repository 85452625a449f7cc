package unnamed;

/**
 * One setting in a restore checkpoint: its key, the value to put back, the value's type, and
 * whether the key existed before the restore (when it did not, undoing the restore removes it).
 */
public final class SettingEntry {
    public final String key;
    public final Object value;
    public final Class<?> valueType;
    public final boolean existedBefore;

    public SettingEntry(String key, Object value, Class<?> valueType, boolean existedBefore) {
        this.key = key;
        this.value = value;
        this.valueType = valueType;
        this.existedBefore = existedBefore;
    }
}
