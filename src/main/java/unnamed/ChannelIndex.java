/*
 * Holds a list of CategoryEntry items plus a second list, and numbers positions so that 0 always
 * stands for "all" and each entry sits one past its own list index.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ChannelIndex {
   public static final ChannelIndex EMPTY;
   public final List entries;
   public final List extras;

   static {
      List emptyList = Collections.EMPTY_LIST;
      EMPTY = new ChannelIndex(emptyList, emptyList);
   }

   public ChannelIndex(List entries, List extras) {
      this.entries = entries;
      this.extras = extras;
   }

   /**
    * Counts the reserved "all" slot, so the shared EMPTY index reports size 1.
    */
   public final int getSize() {
      return this.entries.size() + 1;
   }

   // Position 0 is reserved for "all"; entries follow from position 1.
   public final int indexOfName(String name) {
      if ("all".equals(name)) {
         return 0;
      } else {
         for (int index = 0; index < this.entries.size(); ++index) {
            if (((CategoryEntry) this.entries.get(index)).id.equals(name)) {
               return index + 1;
            }
         }

         return -1;
      }
   }
}
