package unnamed;

/**
 * Told about changes of a stored setting row, by the setting's key.
 */
public interface WrapKey {

    /**
     * The stored value now differs from what it was.
     */
    void onChanged(String key);

    /**
     * A change was made that left the stored value as it was.
     */
    void onUnchanged(String key);

    /**
     * The user moved the value, as on a slider drag.
     */
    void onUserChange(String key);

    /**
     * The value went back to its default.
     */
    void onRestore(String key);
}
