// The PopupHolder part of kind 26 of MultiTaskRunnable, moved out of it: another version's category popup selection reset (reads PopupTarget, CategoryAdapter and PopupHolder.popup, which this version lacks); kind 26 is built only as ForegroundTracker's delayedCheck (`new MultiTaskRunnable(26, this)`), whose branch stays; so this part stays out of the build (left-out.txt). Kind 27 stays in MultiTaskRunnable: TaggedHolder.kt builds it.
package unnamed;

final class MultiTaskRunnableCategoryPopupCopy {
   public void run() {
      switch (this.taskKind) {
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
