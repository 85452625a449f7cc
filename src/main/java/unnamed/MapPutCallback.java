package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MapPutCallback implements ResultsCallback {
   public final int mode;
   public final HashMap map;
   public final String key;
   public final Controller2 listener;

   public MapPutCallback(HashMap map, String key, Controller2 listener, int mode) {
      this.mode = mode;
      this.map = map;
      this.key = key;
      this.listener = listener;
   }

   /**
    * Mode 0 stores a CollatorSorter that holds a copy of the results, after calling sortItems on
    * it. Any other mode stores the list itself. In both cases the put replaces any earlier entry
    * under key, and the count-down runs only after the put.
    */
   @Override
   public final void onResults(List results) {
      int mode = this.mode;
      Controller2 listener = this.listener;
      String key = this.key;
      HashMap map = this.map;
      switch (mode) {
         case 0:
            CollatorSorter collatorSorter = new CollatorSorter();
            collatorSorter.items = new ArrayList<>();
            collatorSorter.items.addAll(results);
            collatorSorter.sortItems();
            map.put(key, collatorSorter);
            listener.countDown();
            return;
         default:
            map.put(key, results);
            listener.countDown();
            return;
      }
   }
}
