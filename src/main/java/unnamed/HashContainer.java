package unnamed;

/**
 * A compact set of keys kept in two parallel arrays: hashes, sorted ascending, and keys at the
 * same indices. Lookups binary-search the hashes and then scan keys that share a hash; see
 * {@link ApkSigningBlockVerifier#findIndexInHashBucket}.
 */
public class HashContainer {
    private static final int[] EMPTY_HASHES = new int[0];
    private static final Object[] EMPTY_KEYS = new Object[0];

    public int[] hashes;
    public Object[] keys;
    public int size;

    public HashContainer() {
        this(0);
    }

    public HashContainer(int capacity) {
        hashes = capacity == 0 ? EMPTY_HASHES : new int[capacity];
        keys = capacity == 0 ? EMPTY_KEYS : new Object[capacity];
    }

    public final int size() {
        return size;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    /** Index of key, or a negative value (~insertion point) when it is absent. */
    public final int indexOf(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        return ApkSigningBlockVerifier.findIndexInHashBucket(this, key, hash);
    }

    public final boolean contains(Object key) {
        return indexOf(key) >= 0;
    }

    public final Object keyAt(int index) {
        return keys[index];
    }

    /** Adds key at its sorted place; returns false when it is already held. */
    public final boolean add(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        int index = ApkSigningBlockVerifier.findIndexInHashBucket(this, key, hash);
        if (index >= 0) {
            return false;
        }
        index = ~index;
        if (size == hashes.length) {
            int capacity = size < 4 ? 4 : size + (size >> 1);
            int[] newHashes = new int[capacity];
            Object[] newKeys = new Object[capacity];
            System.arraycopy(hashes, 0, newHashes, 0, size);
            System.arraycopy(keys, 0, newKeys, 0, size);
            hashes = newHashes;
            keys = newKeys;
        }
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(keys, index, keys, index + 1, size - index);
        hashes[index] = hash;
        keys[index] = key;
        size++;
        return true;
    }

    public final boolean remove(Object key) {
        int index = indexOf(key);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public final Object removeAt(int index) {
        Object old = keys[index];
        System.arraycopy(hashes, index + 1, hashes, index, size - index - 1);
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        size--;
        keys[size] = null;
        return old;
    }

    public final void clear() {
        hashes = EMPTY_HASHES;
        keys = EMPTY_KEYS;
        size = 0;
    }
}
