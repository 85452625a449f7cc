/*
 * Gives SimpleMap's storage the Map view methods and some bulk helpers. keySet, entrySet and
 * values each create one view bound to this map on first use and cache it in a public field, so
 * later calls return that same object. The bulk methods walk their argument and call the inherited
 * single-key operations.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap2 extends SimpleMap implements Map {
  public KeySetView keySetCache;
  public EntrySetView entrySetCache;

  public ValuesView valuesCache;

  public ArrayMap2() {
    super(0);
  }

  public ArrayMap2(int capacity) {
    super(capacity);
  }

  public ArrayMap2(ArrayMap2 map) {
    super(0);
    putAllFrom(map);
  }

  @Override
  public final Set entrySet() {
    EntrySetView entrySet = entrySetCache;
    if (entrySet == null) {
      entrySet = new EntrySetView(0, this);
      entrySetCache = entrySet;
    }
    return entrySet;
  }

  @Override
  public final Set keySet() {
    KeySetView keySetView = keySetCache;
    if (keySetView == null) {
      keySetView = new KeySetView(this);
      keySetCache = keySetView;
    }
    return keySetView;
  }

  /**
   * Stops and returns false at the first key that is not present. An empty collection returns
   * true.
   */
  public final boolean containsAllKeys(Collection keys) {
    Iterator it = keys.iterator();
    while (it.hasNext()) {
      if (!super.containsKey(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Detects a change by comparing size before and after, so keys that were absent do not count as
   * removals.
   */
  public final boolean removeAllKeys(Collection keysToRemove) {
    int oldSize = size;
    Iterator it = keysToRemove.iterator();
    while (it.hasNext()) {
      super.remove(it.next());
    }
    return oldSize != size;
  }

  @Override
  public final void putAll(Map map) {
    // Grows storage once for the worst case, where no incoming key is already present, before the
    // puts run.
    ensureCapacity(size + map.size());
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      put(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public final Collection values() {
    if (valuesCache == null) {
      valuesCache = new ValuesView(this);
    }
    return valuesCache;
  }
}
