package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The search state of the app drawer (AppDrawerFragment creates it through its ServiceInjector):
 * the dock panel, overlay, result list and search field it wires together, whether a search is
 * active (searchState 1) or the overlay shown, the current query and the latest request's results.
 */
public final class SearchController implements View.OnFocusChangeListener, Runnable, SearchCallback {
    public final Context context;
    public final ComponentContext componentContext;

    // Views and parts the drawer wires in.
    public MinimalWidgetPanel dockPanel;
    public OverlayHolder searchOverlay;
    public SearchPresenter secondaryPanel;
    public SearchResultsFragment2 resultsFragment;
    public MinimalSearchView searchField;
    public AlphabetSlider alphabetSlider;
    public SwipeTouchHandler touchHandler;
    public BroadcastReceiver receiver;
    public View focusView;
    public SearchFocusListener focusListener;
    public Object sessionInfo;
    public View touchBlocker;
    public View resultsView;
    public View detailView;
    public TextView queryView;
    public View actionButton;
    public final Point viewSize = new Point();

    // State.
    public int searchState;
    public int state;
    public boolean overlayVisible;
    public boolean dragLocked;
    public boolean showSuggestions = true;
    public boolean autoShowKeyboard;
    public boolean pendingExpand;
    public boolean updatePending;
    public boolean searchInput;
    public boolean closed;
    public boolean hasResults;
    public String query = "";
    public long currentRequestId;
    public List adapter;
    public int count;
    /** Keys of results still waiting for their app; run() searches again once one arrives. */
    public final HashSet<String> pendingKeys = new HashSet<>();

    public SearchController(ComponentContext context) {
        this.componentContext = context;
        this.context = (Context) context;
    }

    /** A focused search field makes the search active. */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            searchState = 1;
            refreshState();
        }
    }

    /** A letter picked on the drawer's alphabet slider: its app list jumps to that section. */
    @Override
    public final void onQueryChanged(String section) {
        if (secondaryPanel != null) {
            secondaryPanel.onQueryChanged(section);
        }
    }

    /** Searches again for the current query. */
    @Override
    public final void run() {
        if (!TextUtils.isEmpty(query)) {
            search(query, false);
        }
    }

    public static void refresh(SearchController controller) {
        controller.refreshResults();
    }

    public static void runDeferredUpdate(SearchController controller) {
        if (controller.updatePending) {
            controller.updatePending = false;
            controller.refreshResults();
        }
    }

    public final void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        if (searchOverlay != null && searchOverlay.view != null) {
            searchOverlay.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setSearchVisible(boolean visible) {
        searchState = visible ? 1 : 0;
        if (searchField != null) {
            searchField.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        refreshState();
    }

    /** Ends any search and hides the overlay, back to the idle drawer. */
    public final void clearState() {
        setOverlayVisible(false);
        searchState = 0;
        clearEditor();
        cancelPending();
        showResults(Collections.EMPTY_LIST);
        refreshState();
    }

    public final void clearEditor() {
        query = "";
        searchInput = false;
        if (queryView != null) {
            queryView.setText("");
        }
        if (searchField != null && searchField.searchInput != null) {
            searchField.searchInput.clearFocus();
        }
    }

    /** Drops the results of requests still running: only a newer request can deliver. */
    public final void cancelPending() {
        currentRequestId++;
        pendingKeys.clear();
    }

    /** Pins the pinner's packages from index start on (0 for all) and refreshes the results. */
    public final void applyPinner(OnePlusPinnedAppsHelper helper, ItemPinner pinner, int start) {
        ArrayList<String> packages = pinner.packages;
        helper.setPinnedApps(new ArrayList<>(packages.subList(Math.min(start, packages.size()), packages.size())));
        refreshResults();
    }

    public final void refreshResults() {
        if (!closed && !TextUtils.isEmpty(query)) {
            search(query, false);
        } else {
            updatePending = true;
        }
    }

    public final void updateSuggestions() {
        if (secondaryPanel != null) {
            ThreadUtils.postToMain(new PresenterTask(secondaryPanel, 1));
        }
    }

    public final void notifyChanged() {
        updateSuggestions();
        refreshResults();
    }

    public final void onPanelVisibilityChanged(boolean visible) {
        closed = !visible;
        if (!visible) {
            clearState();
        } else if (updatePending) {
            runDeferredUpdate(this);
        }
    }

    /**
     * Shows what state and searchState call for: the touch blocker while expanded, and while
     * searching the results list in place of the app lists (hidden, as AppSearchFragment's search
     * mode fades its app list out), so a tap reaches the results.
     */
    public final void refreshState() {
        boolean searching = searchState == 1;
        if (touchBlocker != null) {
            touchBlocker.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
        if (resultsView != null) {
            resultsView.setVisibility(searching ? View.VISIBLE : View.GONE);
        }
        if (secondaryPanel != null && secondaryPanel.recyclerView != null) {
            secondaryPanel.recyclerView.setVisibility(searching ? View.INVISIBLE : View.VISIBLE);
        }
        if (dockPanel != null && dockPanel.container != null) {
            dockPanel.container.setVisibility(searching ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Before the views are set up, the request waits in pendingExpand. */
    public final void setExpanded(boolean expanded) {
        if (touchBlocker == null) {
            pendingExpand = expanded;
            return;
        }
        pendingExpand = false;
        state = expanded ? 1 : 0;
        refreshState();
    }

    public final void setQuery(String text) {
        if (TextUtils.isEmpty(text)) {
            clearEditor();
            cancelPending();
            showResults(Collections.EMPTY_LIST);
            return;
        }
        search(text, false);
    }

    /** Starts a request for the query; results of older requests are no longer shown. */
    public final void search(String text, boolean submitted) {
        query = text;
        searchInput = true;
        currentRequestId++;
        if (submitted && searchField != null && searchField.searchInput != null) {
            searchField.searchInput.clearFocus();
        }
    }

    public final void showResults(List results) {
        adapter = results;
        count = results.size();
        hasResults = count > 0;
        refreshState();
    }
}
