package unnamed;

/**
 * Posted presenter work. Kind 0 re-runs a filterable list's current query, kind 1 refreshes the
 * drawer's list and kind 2 loads it from the top; kinds 3 and 4 do the same for the minimal home's
 * app list (AppListFragment).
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
            case 3:
            case 4: {
                AppListFragment list = (AppListFragment) presenter;
                list.adapter.notifyDataSetChanged();
                if (kind == 4) {
                    list.recyclerView.scrollToPosition(0);
                }
                return;
            }
            default:
                ((SearchPresenter) presenter).reload();
                return;
        }
    }
}
