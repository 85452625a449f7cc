package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawer's app list panel: a grid of apps with letter tags and an alphabet slider beside it.
 * listener hears its list events; overlay is told when the search overlay must change.
 */
public final class SearchPresenter extends BasePanel implements SearchCallback {
    public WidgetStackHandler listener;
    public WidgetStackHandler overlay;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public AlphaTagItemDecoration tagDecoration;
    public int sliderWidth;

    public SearchPresenter(ComponentContext componentContext) {
        super(componentContext);
    }

    /**
     * The fading edge at the top and bottom of the list: an eighth of the screen height.
     */
    public static int computeFadingEdge(ComponentContext componentContext) {
        return ((Context) componentContext).getResources().getDisplayMetrics().heightPixels / 8;
    }

    @Override
    public final void initialize() {
        ComponentContext componentContext = (ComponentContext) cache;
        int columnSpan = ((BaseActivity) componentContext).gridConfig.getColumnCount();
        adapter = new NotificationListAdapter(columnSpan, componentContext);
        layoutManager = new GridLayoutManager((Context) context, Math.max(1, columnSpan));
        recyclerView = new RecyclerView((Context) context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        tagDecoration = new AlphaTagItemDecoration(recyclerView);
        sliderWidth = AppUtils5.dipToPx(30.0F);
    }

    /**
     * Re-reads the list's registrations and redraws it.
     */
    public final void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.updateRegistration();
        adapter.notifyChanged();
    }

    /**
     * Shows the list from its first row.
     */
    public final void reload() {
        refresh();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
