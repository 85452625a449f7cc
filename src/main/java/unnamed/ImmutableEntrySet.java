/*
 * Presents a map's entries as a read-only set of fixed size over an entry array. Membership is
 * checked against the backing map, while copying and iteration both go through the list view that
 * createAsList builds around this set.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntrySet extends b33 {
   public final transient ImmutableMap map;
   public final transient Object[] entries;
   public final transient int size;

   public ImmutableEntrySet(ImmutableMap map, Object[] entries, int size) {
      this.map = map;
      this.entries = entries;
      this.size = size;
   }

   @Override
   public final int copyInto(Object[] dst) {
      return this.asList().copyInto(dst);
   }

   @Override
   public final boolean contains(Object object) {
      if (object instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)object;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // An entry matches only when its value is non-null and equals the map's value for its
         // key. For example, (k, v) matches when map.get(k) returns v, but an entry with a null
         // value never matches.
         return value != null && value.equals(this.map.get(key));
      } else {
         return false;
      }
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final UnmodifiableListIterator listIterator2() {
      return this.asList().listIterator(0);
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final ImmutableList createAsList() {
      return new EntrySetAsList(this);
   }
}
