package unnamed;

/**
 * Runs after a search card is dismissed, by kind. Kind 0: SearchResultsFragment2 runs its current
 * query again, so the results are rebuilt without the dismissed card.
 */
public final class DismissTask implements Runnable {
    public final Object target;
    public final int kind;

    public DismissTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SearchResultsFragment2 fragment = (SearchResultsFragment2) target;
                CharSequence text = fragment.searchField == null ? null
                        : fragment.searchField.searchInput.getText();
                fragment.onQueryChanged(text == null ? "" : text.toString());
                return;
            }
            default:
                return;
        }
    }
}
