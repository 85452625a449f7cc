// Kind 12 of DispatchRunnable5, moved out of it: another version's web-suggestion refresh (calls SearchSuggestionsPanel.refreshWebSuggestions(), which this version lacks, no twin); its only poster is TaskRunner's kind 27 (`new DispatchRunnable5(12, renderer, str)`), and `grep -rn "new TaskRunner(" src` builds no kind 27, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable5Kind12 {
    public final void run() {
        switch (taskId) {
            case 12: {
                String query = (String) payload;
                ActionRunnable14 loader = (ActionRunnable14) ((GradientRenderer) owner).owner;
                // The refresh happens only if both the query and the loader's generation still
                // match the current search.
                if (TextUtils.equals(query, (String) loader.target)) {
                    int gen = loader.value;
                    SearchSuggestionsPanel panel = (SearchSuggestionsPanel) loader.payload;
                    if (gen == panel.requestCounter) {
                        panel.refreshWebSuggestions();
                    }
                }
                return;
            }
        }
    }
}
