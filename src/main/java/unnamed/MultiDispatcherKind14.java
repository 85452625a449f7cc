// Kind 14 of MultiDispatcher.onResult, moved out of it: another version's dropdown-page entry load (reads a PageRef target's DropdownLayout page and its store, which this version's builders never hand in); its only builder was TaskWrapper2's kind-2 onResults, itself moved out (TaskWrapper2Kind1.java) because nothing builds it (`grep -rn "new MultiDispatcher(" src --include=*.java --include=*.kt` -> kinds 10, 13 (moved), 18, 28, no-arg; 14 only in TaskWrapper2Kind1), so it stays out of the build (left-out.txt).
final class MultiDispatcherKind14 {
            case 14: {
                final DropdownLayout page = (DropdownLayout) ((PageRef) target).page;
                final ListDispatcher callback = new ListDispatcher(3, this, list);
                // A null or empty list skips the store load and reports an empty list directly.
                if (list != null && !list.isEmpty()) {
                    final ArrayList entries = DropdownLayout.toEntries(list);
                    page.store.loadBatch(entries, new TaskAdapter(list, callback, false, 5));
                } else {
                    callback.onList(Collections.emptyList());
                }
                return;
            }
}
