package unnamed;

/**
 * A setting's value under its key, as gathered for a backup or restore.
 */
public final class SettingValue {
    public final Object value;
    public final String key;

    public SettingValue(Object value, String key) {
        this.value = value;
        this.key = key;
    }

    public final Object getValue() {
        return value;
    }

    public final String getKey() {
        return key;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
