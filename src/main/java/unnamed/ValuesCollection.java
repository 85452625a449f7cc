/*
 * Exposes the values of a zo0 as a Collection: size and clear go straight to the map, and
 * iteration uses the Map from b() when non-null, else a vo0 built from the map and 2.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class ValuesCollection extends AbstractCollection {
   public final zo0 map;

   public ValuesCollection(zo0 map) {
      this.map = map;
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final Iterator iterator() {
      zo0 map = this.map;
      // Iterate the backing map's values when the map keeps one
      Map backingMap = map.b();
      return (Iterator)(backingMap != null ? backingMap.values().iterator() : new vo0(map, 2));
   }

   @Override
   public final int size() {
      return this.map.size();
   }
}
