// Kind 25 of DeferredTask (its case and showSearchResult()), moved out of it: another version's search-result step (reads a QueryTask's generation/screen as a SearchScreen with queryGeneration/showResult, which this version lacks); its only builder, PageLoadCallback.setState (`grep -rn "new DeferredTask(25" src`), passes a PageLoadCallback, not a QueryTask, and PageLoadCallback is not reached from the start (nothing builds it), so it stays out of the build (left-out.txt).
package unnamed;

final class DeferredTaskKind25 {
            case 25:
                showSearchResult();
                return;

    private final void showSearchResult() {
        QueryTask task = (QueryTask) this.target;
        int generation = task.generation;
        SearchScreen screen = task.screen;
        // A result for an older query generation is dropped.
        if (generation != screen.queryGeneration) {
            return;
        }
        screen.showResult((SearchResult) this.payload, "");
    }

}
