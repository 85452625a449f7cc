package unnamed;

import java.util.HashMap;
import java.util.List;

// Boolean tags cached per app key; lookup answers only the keys it holds.
public final class TagCache {
    public final HashMap<String, Boolean> tags = new HashMap<>();

    public synchronized void put(String key, boolean value) {
        tags.put(key, value);
    }

    public synchronized HashMap<String, Boolean> lookup(List<String> keys) {
        HashMap<String, Boolean> found = new HashMap<>();
        for (String key : keys) {
            Boolean value = tags.get(key);
            if (value != null) {
                found.put(key, value);
            }
        }
        return found;
    }
}
