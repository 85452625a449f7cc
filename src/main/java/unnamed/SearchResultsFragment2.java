/*
 * Shows app search results in a vertical RecyclerView. onCreate reads the result limit from
 * settings. onCreateView builds the adapter, layout manager and list, and onViewCreated connects
 * an action delegate and adapter listener to them, so all three must run in that order before
 * queries or panel changes arrive. onQueryChanged trims each query and either clears the results
 * or asks AppLabelRepository for matches, tagging the request with a revision. setPanelVisible
 * shifts the list and flips its stacking.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultsFragment2
    extends BaseFragment
    implements SearchContract, SearchListener2 {

    public RecyclerView list;
    public LinearLayoutManager layoutManager;
    public MinimalSearchView searchField;
    public AdEventListener adRequest;
    /**
     * Raised on every query change, empty ones included, e.g. queries "a", "ab", "" get revisions
     * 1, 2 and 3.
     */
    public int queryRevision;
    public boolean hasTopMargin;
    /**
     * Downward shift applied to the list while the panel is hidden.
     */
    public float topMargin;
    public int maxResults;
    /** True when the last search found no apps (contacts may still fill the list). */
    public boolean emptyVisible;

    public SearchResultsFragment2(ComponentContext ctx) {
        super(ctx);
    }

    @Override
    public final void onCreateView() {
        ComponentContext ctx = (ComponentContext) componentContext;
        int apps = ((BaseActivity) ctx).pageMetrics.getVerticalInset();
        adapter = new AppLibraryAdapter((WindowHost) ctx, apps);

        Context context = (Context) hostContext;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Throws if called during a layout or scroll pass; after this the list lays out top to
        // bottom, neither reversed nor stacked from the end.
        layoutManager.assertNotInLayoutOrScroll(null);
        if (layoutManager.getReverseLayout()) {
            layoutManager.setReverseLayout(false);
            layoutManager.requestLayout();
        }
        layoutManager.setStackFromEnd(false);

        list = new RecyclerView(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        list.addOnScrollListener(new RecyclerListener(9, this));
    }

    @Override
    public final void onViewCreated() {
        AppLibraryAdapter applicationsAdapter = this.adapter;
        ComponentContext ctx = (ComponentContext) componentContext;

        LauncherActionDelegate element = new LauncherActionDelegate((WindowHost) ctx, 2);

        element.model = applicationsAdapter;
        actionHandler = element;

        adapter.listener = new WidgetStackHandler(23, this);
    }

    public final void setEmptyVisible(boolean visible) {
        emptyVisible = visible;
    }

    /**
     * Panel shown: items stack from the top and the list sits at translation 0. Hidden: items
     * stack from the end and the list moves down by topMargin. layoutManager and adapter are used
     * unguarded, so onCreateView must have run.
     */
    public final void setPanelVisible(boolean visible) {
        hasTopMargin = visible;
        layoutManager.setStackFromEnd(!visible);

        if (list != null) {
            list.setTranslationY(hasTopMargin ? 0F : topMargin);
        }

        // With an empty adapter nothing is posted; otherwise ActionRunnable10 is queued on the
        // list and runs after this call returns.
        if (adapter.recycleInfos.size() <= 0) {
            return;
        }

        list.post(
                new ActionRunnable10(5, this, visible));
    }

    @Override
    public final void onQueryChanged(String query) {
        String cleanQuery;
        // Null becomes empty and surrounding whitespace is trimmed, so "  " takes the empty path.
        if (query == null) {
            cleanQuery = "";
        } else {
            cleanQuery = query.trim();
        }

        int revision = ++queryRevision;

        // An empty query reports whether the search input currently has focus, then clears the
        // results on the main thread; searchField must already be set.
        if (TextUtils.isEmpty(cleanQuery)) {
            if (searchField.searchInput.isFocused()) {
                sendFocusEvent(true);
            } else {
                sendFocusEvent(false);
            }

            ThreadUtils.runOnMain(new ClearQueryRunnable(this, 2));
            return;
        }

        AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);

        // The holder carries this call's revision and trimmed query along with the request.
        repo.loadByKey(
                cleanQuery,
                new TaggedHolder2(this, revision, cleanQuery, 25));
    }

    /**
     * Sends "true" or "false" as a StringParcel inside LoadResult(1, ...) to the workspace through
     * addDockItem; componentContext must be a BaseLauncherActivity.
     */
    public final void sendFocusEvent(boolean hasFocus) {
        String text = Boolean.toString(hasFocus);
        StringParcel parcel = new StringParcel(text);

        BaseLauncherActivity activity = (BaseLauncherActivity) componentContext;
        LauncherFragment desktop = activity.getWorkspace();


        desktop.addDockItem(new LoadResult(1, parcel));
    }

    @Override
    public final void onCreate() {
        adRequest = new AdEventListener(2);

        ServiceRegistry services = (ServiceRegistry2) AppContainer.instance;
        MinimalSettings settings = services.get(MinimalSettings.class);

        // listStyle must hold an Integer; a null value fails on unboxing.
        maxResults = (Integer) settings.listStyle.getValue();
    }
}
