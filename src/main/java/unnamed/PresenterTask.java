package unnamed;

/**
 * Posted presenter work. Kind 0 re-runs a filterable list's current query, kind 1 refreshes the
 * drawer's list and kind 2 loads it from the top.
 */
public final class PresenterTask implements Runnable {
    public final Object presenter;
    public final int kind;

    public PresenterTask(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                FilterableListPresenter list = (FilterableListPresenter) presenter;
                list.onQueryChanged(String.valueOf(list.searchBarHolder.searchInput.getText()));
                return;
            }
            case 1:
                ((SearchPresenter) presenter).refresh();
                return;
            default:
                ((SearchPresenter) presenter).reload();
                return;
        }
    }
}
