package unnamed;

/**
 * Told that the setting with this key changed, so the launcher can apply it.
 */
public interface ConfigHandler {
    void onConfigChanged(String key);
}
