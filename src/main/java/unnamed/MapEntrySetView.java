/*
 * Set view over a HashStorage whose kind chooses what it shows: kind 0 acts as the entry set and
 * any other kind as the key set. Each operation first asks the storage for a delegate map. If one
 * exists, the call is forwarded to that map's entrySet or keySet; otherwise it works directly on
 * the storage's own arrays. Clear and size ignore the kind and act on the whole storage, so
 * clearing either view empties the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySetView extends AbstractSet {
   /**
    * Only 0 is special-cased; every other value gives key-set behaviour.
    */
   public final int kind;
   public final HashStorage map;

   public MapEntrySetView(HashStorage storage, int kind) {
      super();
      this.kind = kind;
      this.map = storage;
   }

   @Override
   public final void clear() {
      int kind = this.kind;
      HashStorage storage = this.map;
      switch(kind) {
         case 0:
            storage.clear();
            return;
         default:
            storage.clear();
      }
   }
   @Override
   public final boolean contains(Object value) {
      int kind = this.kind;
      HashStorage storage = this.map;
      switch(kind) {
         case 0:
            Map delegate = storage.delegateMap();
            if (delegate != null) {
               return delegate.entrySet().contains(value);
            } else if (value instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)value;
               Object key = entry.getKey();
               int index = storage.indexOf(key);
               // Finds the key's slot, then compares the stored value with the entry's value, so a
               // present key with a different value gives false.
               return index != -1 && WallpaperUtils.isEqualValue(storage.valuesArray()[index], entry.getValue());
            } else {
               return false;
            }
         default:
            return storage.containsKey(value);
      }
   }

   @Override
   public final Iterator iterator() {
      int kind = this.kind;
      HashStorage storage = this.map;
      switch(kind) {
         case 0:
            Map delegate = storage.delegateMap();
            return delegate != null ? delegate.entrySet().iterator() : new HashStorageIterator(storage, 1);
         default:
            Map kdelegate = storage.delegateMap();
            return kdelegate != null ? kdelegate.keySet().iterator() : new HashStorageIterator(storage, 0);
      }
   }

   @Override
   public final boolean remove(Object value) {
      int kind = this.kind;
      HashStorage storage = this.map;
      switch(kind) {
         case 0:
            Map delegate = storage.delegateMap();
            if (delegate != null) {
               return delegate.entrySet().remove(value);
            } else if (value instanceof Map.Entry && !storage.isFull()) {
               Map.Entry entry = (Map.Entry)value;
               int hc = storage.smearedHash();
               Object k = entry.getKey();
               Object v = entry.getValue();
               Object table = storage.table;
               Objects.requireNonNull(table);
               // The slot must match both key and value under the smeared hash, so an entry whose
               // value differs is left in place.
               int index = Converters.findEntryIndex(k, v, hc, table, storage.keysArray(), storage.nextArray(), storage.valuesArray());
               if (index == -1) {
                  return false;
               } else {
                  storage.removeAt(index, hc);
                  // Each successful removal lowers the entry count by one and raises modCount by
                  // 32.
                  --storage.entryCount;
                  storage.modCount += 32;
                  return true;
               }
            } else {
               return false;
            }
         default:
            Map kdelegate = storage.delegateMap();
            if (kdelegate != null) {
               return kdelegate.keySet().remove(value);
            } else {
               Object removed = storage.removeKey(value);
               // Absence is signalled by the NOT_FOUND sentinel; any other return, including null,
               // counts as a removal.
               if (removed == HashStorage.NOT_FOUND) {
                  return false;
               } else {
                  return true;
               }
            }
      }
   }

   @Override
   public final int size() {
      switch(this.kind) {
         case 0:
            return this.map.size();
         default:
            return this.map.size();
      }
   }
}
