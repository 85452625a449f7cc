package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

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
        // A tap on a row goes to the drawer's listener, as the dock list's goes to its handler.
        adapter.listener = listener;
        layoutManager = new GridLayoutManager((Context) context, Math.max(1, columnSpan));
        recyclerView = new RecyclerView((Context) context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        tagDecoration = new AlphaTagItemDecoration(recyclerView);
        sliderWidth = AppUtils5.dipToPx(30.0F);
    }

    /**
     * Re-reads the list's registrations and loads the apps into it (the app labels, as the other
     * pages' app lists read them, through the repository's filter), one app row each, on the main
     * thread.
     */
    public final void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.updateRegistration();
        AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.getService(AppLabelRepository.class, true);
        repo.requestAll(apps -> ThreadUtils.runOnMain(() -> {
            ArrayList rows = new ArrayList();
            for (Object app : ClampMath.filterList(apps, repo.filter, true, true)) {
                ResultHolder4 row = new ResultHolder4();
                row.code = adapter.model.offset;
                row.data = app;
                rows.add(row);
            }
            adapter.update(rows);
        }));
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
