/*
 * Value key that combines a placement, a label, a summary and a list. Keys with the same placement
 * instance and equal strings and list compare equal and hash alike.
 */
package unnamed;

import java.util.List;

public final class CacheKey {
   public final AdPlacement scope;
   public final String label;
   public final List items;
   public final String summary;

   public CacheKey(AdPlacement scope, String label, String summary, List items) {
      this.scope = scope;
      this.label = label;
      this.summary = summary;
      this.items = items;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // The placement is compared by reference, while the label, summary and list are compared
         // with equals, so none of them may be null.
         return !(other instanceof CacheKey) ? false : this.scope == ((CacheKey)other).scope && this.label.equals(((CacheKey)other).label) && this.summary.equals(((CacheKey)other).summary) && this.items.equals(((CacheKey)other).items);
      }
   }

   @Override
   public final int hashCode() {
      // Folds the placement hash, then the label, then the summary through
      // ConcatHelpers.hashString, passing 31 each time, and adds the list hash.
      return this.items.hashCode() + ConcatHelpers.hashString(ConcatHelpers.hashString(this.scope.hashCode() * 31, this.label, 31), this.summary, 31);
   }
}
