/*
 * Live key or entry view over a BaseMap, selected by kind. Kind 0 treats elements as Map.Entry
 * pairs, and any other kind treats them as keys. Size, emptiness and clear go straight to the map
 * for both kinds. Removals check that the map is modifiable and then remove through the map's
 * index lookup, so changes made through the view change the map itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapViewCollection extends BaseCollection {

  public final BaseMap map;
  /**
   * 0 selects the entry view; any other value selects the key view.
   */
  public final int kind;

  public MapViewCollection(BaseMap map, int i) {
    super(0);
    this.kind = i;
    this.map = map;
  }

  @Override
  public int getSize() {
    switch (kind) {
      case 0:
        return map.size;
      default:
        return map.size;
    }
  }

  /**
   * Adding is never supported, and for kind 0 a null argument fails with NullPointerException
   * before the unsupported-operation exception.
   */
  @Override
  public boolean add(Object object) {
    switch (kind) {
      case 0:
        ((Map.Entry) object).getClass();
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public boolean addAll(Collection collection) {
    int index = kind;
    // Null-checks the argument, so a null collection gives NullPointerException instead of
    // UnsupportedOperationException.
    collection.getClass();
    switch (index) {
      case 0:
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public void clear() {
    switch (kind) {
      case 0:
        map.clear();
        return;
      default:
        map.clear();
        return;
    }
  }

  @Override
  public boolean contains(Object object) {
    int index = kind;
    BaseMap hashMap = map;
    switch (index) {
      case 0:
        if (!(object instanceof Map.Entry)) {
          return false;
        }
        Map.Entry entry = (Map.Entry) object;
        hashMap.getClass();
        int tableIndex = hashMap.indexOf(entry.getKey());
        if (tableIndex < 0) {
          return false;
        }
        hashMap.values.getClass();
        return java.util.Objects.equals(hashMap.values[tableIndex], entry.getValue());
      default:
        return hashMap.containsKey(object);
    }
  }

  @Override
  public boolean containsAll(Collection collection) {
    switch (kind) {
      case 0:
        collection.getClass();
        // Entry-view membership of a whole collection is handed to the map's containsAllKeys.
        return map.containsAllKeys(collection);
      default:
        return super.containsAll(collection);
    }
  }

  @Override
  public boolean isEmpty() {
    switch (kind) {
      case 0:
        return map.isEmpty();
      default:
        return map.isEmpty();
    }
  }

  @Override
  public Iterator iterator() {
    int index = kind;
    BaseMap hashMap = map;
    switch (index) {
      case 0:
        hashMap.getClass();
        // The iterator mode mirrors kind, with 0 for entries and 1 for keys.
        return new MapValuesIterator(hashMap, 0);
      default:
        hashMap.getClass();
        return new MapValuesIterator(hashMap, 1);
    }
  }

  @Override
  public boolean remove(Object object) {
    int index = kind;
    BaseMap hashMap = map;
    switch (index) {
      case 0:
        if (object instanceof Map.Entry) {
          Map.Entry entry = (Map.Entry) object;
          hashMap.getClass();
          hashMap.checkModifiable();
          int tableIndex = hashMap.indexOf(entry.getKey());
          if (tableIndex >= 0) {
            hashMap.values.getClass();
            if (java.util.Objects.equals(hashMap.values[tableIndex], entry.getValue())) {
              hashMap.removeAt(tableIndex);
              return true;
            }
          }
        }
        return false;
      default:
        // For key views, modifiability is checked before the lookup, so an unmodifiable map fails
        // even when the key is absent.
        hashMap.checkModifiable();
        int indexInt = hashMap.indexOf(object);
        if (indexInt < 0) {
          return false;
        } else {
          hashMap.removeAt(indexInt);
          return true;
        }
    }
  }

  @Override
  public boolean removeAll(Collection collection) {
    int index = kind;
    BaseMap hashMap = map;
    collection.getClass();
    switch (index) {
      case 0:
        // Checks modifiability once up front, then relies on the inherited bulk logic, which goes
        // through this view's remove.
        hashMap.checkModifiable();
        return super.removeAll(collection);
      default:
        hashMap.checkModifiable();
        return super.removeAll(collection);
    }
  }

  @Override
  public boolean retainAll(Collection collection) {
    int index = kind;
    BaseMap hashMap = map;
    collection.getClass();
    switch (index) {
      case 0:
        hashMap.checkModifiable();
        return super.retainAll(collection);
      default:
        hashMap.checkModifiable();
        return super.retainAll(collection);
    }
  }

}
