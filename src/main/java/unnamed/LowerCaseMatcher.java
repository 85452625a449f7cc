/*
 * Scores an item String against the stored value after lowercasing the item with Locale.ROOT; the
 * value itself is used as given. Mode 0 yields 0 when isSubsequence(value, item) holds and 1
 * otherwise. Any other mode yields editDistance(value, item).
 */
package unnamed;

import java.util.Locale;

public final class LowerCaseMatcher implements java.util.function.ToIntFunction {
   public final String value;
   public final int mode;

   public LowerCaseMatcher(String value, int mode) {
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final int applyAsInt(Object item) {
      int mode = this.mode;
      String text = (String)item;
      switch(mode) {
      case 0: {
         String lower = text.toLowerCase(Locale.ROOT);
         return !DelegatingHandler.isSubsequence(this.value, lower) ? 1 : 0;
      }
      default: {
         String lower = text.toLowerCase(Locale.ROOT);
         return DelegatingHandler.editDistance(this.value, lower);
      }
      }
   }
}
