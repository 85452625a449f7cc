package unnamed;

import java.util.HashMap;

/**
 * Notification keys the app-lock proxy holds back, each with the "serial|package" key of its app.
 * Callers synchronize on the index.
 */
public final class LockKeyIndex {
    public final HashMap<String, String> entries = new HashMap<>();

    /** How many held keys belong to the app key. */
    public synchronized int countOf(String userPkg) {
        int count = 0;
        for (String value : entries.values()) {
            if (value.equals(userPkg)) {
                count++;
            }
        }
        return count;
    }

    public static boolean isBlank(String key) {
        return key == null || key.trim().isEmpty();
    }
}
