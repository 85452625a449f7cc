/*
 * Presents a vertical RecyclerView list driven by search queries. computeTopOffset reads the
 * list-style setting into debounceMillis. initViews builds the adapter, layout manager and
 * RecyclerView, and bindPresenter wires the action delegate and adapter listener to that adapter,
 * so initViews must run before bindPresenter and setExpanded. onQueryChanged starts an
 * asynchronous label query for non-empty text and publishes the search field's focus state to the
 * workspace for empty text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FilterableListPresenter extends BasePresenter implements SearchListener2 {
    public PendingPurchasesOption executor;
    public int debounceMillis;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MinimalSearchView searchBarHolder;
    public int searchSequence;
    public boolean isExpanded;
    public float translationOffset;

    public FilterableListPresenter(WindowHost activityContext) {
        super(activityContext);
    }

    @Override
    public final void computeTopOffset() {
        this.executor = new PendingPurchasesOption(12);
        MinimalSettings minimalSettings = AppContainer.instance.get(MinimalSettings.class);
        // The cast unboxes the setting's value, so a null value throws NullPointerException.
        this.debounceMillis = (Integer)minimalSettings.listStyle.getValue();
    }

    @Override
    public final void initViews() {
        WindowHost activityContext = (WindowHost)this.context;
        BaseLauncherActivity appContainer = (BaseLauncherActivity)activityContext;
        int spanCount = appContainer.pageMetrics.getVerticalInset();
        this.adapter = new AppLibraryAdapter(activityContext, spanCount);
        Context context = (Context)this.context;
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        linearLayoutManager.assertNotInLayoutOrScroll(null);
        if (linearLayoutManager.getReverseLayout()) {
            linearLayoutManager.setReverseLayout(false);
            linearLayoutManager.requestLayout();
        }
        this.layoutManager.setStackFromEnd(false);
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerListener(6, this));
    }

    @Override
    public final void bindPresenter() {
        WindowHost activityContext = (WindowHost)this.context;
        this.actionDelegate = new LauncherActionDelegate(activityContext, 2);
        this.actionDelegate.model = this.adapter;
        this.adapter.listener = new AnimationRunnable(15, this);
    }

    /**
     * Stacking from the end is on only while collapsed, and the list is offset by
     * translationOffset then. layoutManager is used before any null check, so initViews must
     * already have run.
     */
    public final void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        this.layoutManager.setStackFromEnd(this.isExpanded ^ true);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setTranslationY(this.isExpanded ? 0.0f : this.translationOffset);
        }
        // With no items the follow-up step is skipped; otherwise it is posted, so it runs later on
        // the view's thread rather than inside this call.
        if (this.adapter.recycleInfos.size() <= 0) {
            return;
        }
        this.recyclerView.post(new ActionRunnable6(9, this, expanded));
    }

    public final void onQueryChanged(String text) {
        String query = text == null ? "" : text.trim();
        // Every call, empty or not, increments searchSequence; this query's number is handed to
        // ControllerRef together with the query and this presenter.
        int sequence = ++this.searchSequence;
        // A null, empty or whitespace-only query starts no search. It reports whether the search
        // input has focus and posts SearchRunnable on the main thread instead.
        if (TextUtils.isEmpty(query)) {
            if (this.searchBarHolder.searchInput.isFocused()) {
                this.publishFocusState(true);
            } else {
                this.publishFocusState(false);
            }
            EventBus.runOnMainThread(new SearchRunnable(this, 2));
            return;
        }
        AppLabelRepository labelRepository = ServiceLocator2.getService(AppLabelRepository.class, true);
        ControllerRef controllerRef = new ControllerRef(this, sequence, query, 19);
        DaoBase.execute(new AppLabelQuery(labelRepository, controllerRef, query, 1));
    }

    public final void publishFocusState(boolean focused) {
        // The flag travels as the string "true" or "false" inside a StringParcel and is added to
        // the workspace through addDockItem.
        String value = Boolean.toString(focused);
        StringParcel binaryPayload = new StringParcel(value);
        LauncherFragment homePage = ((BaseLauncherActivity) ((WindowHost) this.context)).getWorkspace();
        homePage.addDockItem(new LoadResult(1, binaryPayload));
    }
}
