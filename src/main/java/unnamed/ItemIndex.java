package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Index of the home items a LauncherItemFactory built, by app key. A key of the form
 * "prefix|suffix" is also indexed under its suffix (secondaryIndex), so items whose prefix
 * changed can still be found; aliasKeys maps such a key to its suffix. Items are held weakly:
 * views dropped from the home screen leave the index on their own.
 * <p>
 * A folder's preview data source also keeps its loaded item views here with their positions
 * (put / positionOf).
 */
public final class ItemIndex {
    public final MultiIndex primaryIndex = new MultiIndex();
    public final MultiIndex secondaryIndex = new MultiIndex();
    public final HashMap aliasKeys = new HashMap();
    public final WeakHashMap positions = new WeakHashMap();

    public ItemIndex() {
    }

    /** Indexes a bound item under its app key (and the key's suffix after '|'). */
    public final synchronized void add(Deletable item) {
        LauncherItemEntity meta = item.getMetaData();
        String key = meta == null ? null : meta.getAppKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        primaryIndex.put(key, item);
        String suffix = suffixAfterPipe(key);
        if (!TextUtils.isEmpty(suffix) && !suffix.equals(key)) {
            aliasKeys.put(key, suffix);
            secondaryIndex.put(suffix, item);
        }
    }

    /** Removes an item from both indexes. */
    public final synchronized void remove(Deletable item) {
        primaryIndex.removeValue(item);
        secondaryIndex.removeValue(item);
        positions.remove(item);
    }

    /** Records the position of a loaded item view. */
    public final synchronized void put(Object view, int position) {
        positions.put(view, position);
    }

    /** Position recorded for view, or -1. */
    public final synchronized int positionOf(Object view) {
        Integer position = (Integer) positions.get(view);
        return position == null ? -1 : position;
    }

    /**
     * Forgets a removed package's key: its items leave the primary index, and its alias, when it
     * has one, leaves the alias map and the secondary index.
     */
    public final synchronized void removeKey(String key) {
        primaryIndex.removeKey(key);
        String alias = (String) aliasKeys.remove(key);
        if (!TextUtils.isEmpty(alias)) {
            secondaryIndex.removeKey(alias);
        }
    }

    public final synchronized void clear() {
        primaryIndex.clear();
        secondaryIndex.clear();
        aliasKeys.clear();
        positions.clear();
    }

    /** The part of key after its last '|', or "" when it has none. */
    public static String suffixAfterPipe(String key) {
        if (key == null) {
            return "";
        }
        int pipe = key.lastIndexOf('|');
        return pipe < 0 ? "" : key.substring(pipe + 1);
    }

    /** Key to items, each held weakly. */
    public static final class MultiIndex {
        public final HashMap<String, ArrayList<WeakReference<Object>>> buckets = new HashMap<>();

        public final synchronized void put(String key, Object value) {
            ArrayList<WeakReference<Object>> bucket = buckets.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                buckets.put(key, bucket);
            }
            for (WeakReference<Object> ref : bucket) {
                if (ref.get() == value) {
                    return;
                }
            }
            bucket.add(new WeakReference<>(value));
        }

        /** The live items under key, or null when there are none. */
        public final synchronized List getAll(String key) {
            ArrayList<WeakReference<Object>> bucket = buckets.get(key);
            if (bucket == null) {
                return null;
            }
            ArrayList result = new ArrayList(bucket.size());
            Iterator<WeakReference<Object>> it = bucket.iterator();
            while (it.hasNext()) {
                Object value = it.next().get();
                if (value == null) {
                    it.remove();
                } else {
                    result.add(value);
                }
            }
            if (bucket.isEmpty()) {
                buckets.remove(key);
                return null;
            }
            return result;
        }

        public final synchronized void removeValue(Object value) {
            Iterator<Map.Entry<String, ArrayList<WeakReference<Object>>>> entries = buckets.entrySet().iterator();
            while (entries.hasNext()) {
                ArrayList<WeakReference<Object>> bucket = entries.next().getValue();
                Iterator<WeakReference<Object>> it = bucket.iterator();
                while (it.hasNext()) {
                    Object held = it.next().get();
                    if (held == null || held == value) {
                        it.remove();
                    }
                }
                if (bucket.isEmpty()) {
                    entries.remove();
                }
            }
        }

        /** Drops every item indexed under key. */
        public final synchronized void removeKey(String key) {
            buckets.remove(key);
        }

        public final synchronized void clear() {
            buckets.clear();
        }
    }
}
