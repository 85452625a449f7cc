package unnamed;

import java.util.HashMap;

/**
 * Notification keys the app-lock proxy holds back, each with the "serial|package" key of its app.
 * Callers synchronize on the index.
 */
public final class LockKeyIndex {
    public final HashMap<String, String> entries = new HashMap<>();

    public static boolean isBlank(String key) {
        return key == null || key.trim().isEmpty();
    }
}
