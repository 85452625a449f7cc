package unnamed;

import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.List;

/**
 * Kind 19: the app-label matches of one query of a FilterableListPresenter. They are shown on the
 * main thread, and only while the query is still the presenter's latest (its sequence) and the
 * bar still shows it; the apps half of SearchResultsFragment2's results step (MultiTaskRunnable2).
 */
public final class ControllerRef implements ResultsCallback, Runnable {
    public final FilterableListPresenter presenter;
    public final int sequence;
    public final String query;
    public final int kind;
    public List results;

    public ControllerRef(FilterableListPresenter presenter, int sequence, String query, int kind) {
        this.presenter = presenter;
        this.sequence = sequence;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void onResults(List list) {
        this.results = list;
        ThreadUtils.runOnMain(this);
    }

    @Override
    public void run() {
        FilterableListPresenter presenter = this.presenter;
        if (sequence != presenter.searchSequence
                || !TextUtils.equals(query, presenter.searchBarHolder.getSearchKeywords().trim())) {
            return;
        }
        AppLibraryAdapter adapter = presenter.adapter;
        adapter.clear();
        // At most 10 apps, added last-first as the twin does (the list stacks from its end).
        int count = results == null ? 0 : Math.min(results.size(), 10);
        if (count > 0) {
            adapter.add(LegacyRebuildHelper.createNamedEntry(presenter.recyclerView.getContext().getString(R.string.application)));
            for (int i = count - 1; i >= 0; i--) {
                adapter.add(LegacyRebuildHelper.createEntry((AppInfo) results.get(i), adapter.listModel.viewType));
            }
        }
        adapter.notifyDataSetChanged();
        presenter.setExpanded(true);
    }
}
