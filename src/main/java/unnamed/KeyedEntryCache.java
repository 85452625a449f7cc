package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds TaskSpec values by WorkGenerationalId. Kind 1 orders by access; every other kind orders by insertion.
 */
public final class KeyedEntryCache {
   public final LinkedHashMap entries;

   public KeyedEntryCache(int kind) {
      switch (kind) {
         // In access order, get and getOrCreate move the key to the end of the iteration order.
         case 1:
            // Access-ordered map
            this.entries = new LinkedHashMap<>(0, 0.75F, true);
            break;
         case 2:
            this.entries = new LinkedHashMap<>();
            break;
         default:
            this.entries = new LinkedHashMap<>();
      }
   }

   /**
    * Returns null when the key is absent.
    */
   public TaskSpec remove(WorkGenerationalId key) {
      return (TaskSpec)this.entries.remove(key);
   }

   public List removeMatching(String workSpecId) {
      // Matches are collected first, because removing during entrySet iteration would throw
      // ConcurrentModificationException.
      LinkedHashMap matches = new LinkedHashMap<>();
      LinkedHashMap entries = this.entries;
      for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
         if (Logger5.equalsNullable(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
            matches.put(entry.getKey(), entry.getValue());
         }
      }
      for (WorkGenerationalId key : (Set<WorkGenerationalId>) matches.keySet()) {
         entries.remove(key);
      }
      // Removed tokens come back in map order, or as an empty list when nothing matches.
      return CollectionUtils.toList((Iterable) matches.values());
   }

   public TaskSpec getOrCreate(WorkGenerationalId key) {
      LinkedHashMap entries = this.entries;
      Object existing = entries.get(key);
      // A missing key gets a new token that is stored and returned, so repeated calls return the
      // same token.
      if (existing == null) {
         existing = new TaskSpec(key);
         entries.put(key, existing);
      }

      return (TaskSpec)existing;
   }

   /** The same as getOrCreate, under the name that the locking helper calls. */
   public TaskSpec tokenFor(WorkGenerationalId key) {
      return getOrCreate(key);
   }

   /** The same as remove, under the name that the locking helper calls. */
   public TaskSpec removeToken(WorkGenerationalId key) {
      return remove(key);
   }
}
