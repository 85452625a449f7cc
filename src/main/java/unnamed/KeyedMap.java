package unnamed;

import androidx.collection.ArrayMap;

/**
 * A compact array-backed map (androidx ArrayMap), made with an initial capacity.
 */
public class KeyedMap<K, V> extends ArrayMap<K, V> {

    public KeyedMap(int capacity) {
        super(capacity);
    }
}
