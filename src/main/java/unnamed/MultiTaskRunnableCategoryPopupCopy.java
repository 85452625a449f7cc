// Kind 27 and the PopupHolder part of kind 26 of MultiTaskRunnable, moved out of them: another version's category popup selection merge (reads PopupTarget, CategoryAdapter and PopupHolder.popup, which this version lacks); `grep -rn "new MultiTaskRunnable(" src` builds no kind 27, and kind 26 only as ForegroundTracker's delayedCheck (`new MultiTaskRunnable(26, this)`), whose branch stays; so this stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskRunnableCategoryPopupCopy {
   public void run() {
      switch (this.taskKind) {
         case 27: {
            PopupTarget popup = (PopupTarget) ((TaggedHolder) this.secondArg).fourth;
            HashMap updates = (HashMap) this.firstArg;
            HashMap selections = popup.selections;
            // An empty update map skips the refresh entirely. A count above zero stores it and a
            // count of zero or less removes the key, so no non-positive counts remain.
            if (!updates.isEmpty()) {
               for (Map.Entry entry : (Set<Map.Entry>) updates.entrySet()) {
                  if (((Integer) entry.getValue()).intValue() > 0) {
                     selections.put((Integer) entry.getKey(), (Integer) entry.getValue());
                  } else {
                     selections.remove(entry.getKey());
                  }
               }
               CategoryAdapter adapter = popup.adapter;
               HashMap adapterSelections = adapter.selections;
               // The adapter copy is replaced as a whole, so it always mirrors popup.selections
               // after the merge.
               adapterSelections.clear();
               adapterSelections.putAll(selections);
               adapter.refresh();
               popup.refreshState();
            }
            return;
         }
         case 26: {
            PopupTarget popup = ((PopupHolder) this.secondArg).popup;
            // Unlike kind 27, this replaces every selection, and an empty map clears them all.
            popup.selections.clear();
            popup.selections.putAll((HashMap) this.firstArg);
            CategoryAdapter adapter = popup.adapter;
            HashMap selections = popup.selections;
            HashMap adapterSelections = adapter.selections;
            adapterSelections.clear();
            adapterSelections.putAll(selections);
            adapter.refresh();
            popup.refreshState();
            return;
         }
      }
   }
}
