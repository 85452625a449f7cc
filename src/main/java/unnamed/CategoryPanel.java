package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app library's apps panel: a list of app rows over the page, shown while the user pulls the
 * library down. Loads run under requestId; a result for an older id, or after closing, is dropped.
 */
public final class CategoryPanel {
    public final ComponentContext host;
    public final FrameLayout root;
    public final View view;
    public final RecyclerView contentView;
    public final AppLibraryAdapter adapter;
    /** Run whenever the list scrolls, so the search bar's glass follows the content. */
    public Runnable listener;
    public boolean visible;
    public boolean released;
    public boolean closed;
    public int generation;
    public int requestId;
    /** The search results over the rows (ObfuscatedTaskRunner 23 makes them on the first search). */
    public RecyclerView resultsView;
    public SearchResultsAdapter resultsAdapter;
    public EmptyStateView emptyState;
    public boolean searching;
    public boolean scheduled;

    public CategoryPanel(ComponentContext host) {
        this.host = host;
        Context context = (Context) host;
        root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = root;
        adapter = host instanceof WindowHost ? new AppLibraryAdapter((WindowHost) host, 0) : new AppLibraryAdapter(context, 0);
        contentView = new RecyclerView(context);
        contentView.setLayoutManager(new LinearLayoutManager(context));
        contentView.setAdapter(adapter);
        contentView.addItemDecoration(new SpacingItemDecoration(this, 0));
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Runnable l = listener;
                if (l != null) {
                    l.run();
                }
            }
        });
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Starts a new load generation and redraws the rows; nothing after release. */
    public final void refresh() {
        if (released) {
            return;
        }
        requestId++;
        adapter.notifyDataSetChanged();
    }

    /** The host window is laid out: show the current rows. */
    public final void onWindowReady() {
        refresh();
    }

    public final void setPanelVisibility(int visibility) {
        visible = visibility == View.VISIBLE;
        root.setVisibility(visibility);
    }

    /** Results of any load still running are dropped (their id no longer matches). */
    public final void cancelLoading() {
        requestId++;
        if (released) {
            closed = true;
        }
    }

    /** Back to the rows (the query was cleared): they show again and are redrawn. */
    public final void onSetup() {
        contentView.setVisibility(View.VISIBLE);
        refresh();
    }

    public final void hideEmptyState() {
        if (emptyState != null) {
            emptyState.content.setVisibility(View.GONE);
        }
    }

    /** The results list takes the rows' place while a query is searched. */
    public final void showResultsView() {
        resultsView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    public final void clearItems() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }
}
