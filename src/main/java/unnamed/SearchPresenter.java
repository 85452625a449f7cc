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
     * thread, with the section (letter) of each label and its rows for the alphabet slider.
     */
    public final void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.updateRegistration();
        AppLabelRepository repo = ServiceLocator2.getService(AppLabelRepository.class, true);
        repo.requestAll(apps -> ThreadUtils.runOnMain(() -> {
            ArrayList rows = new ArrayList();
            AppListModel model = adapter.model;
            model.sectionIndex.titles.clear();
            model.sectionRanges.clear();
            for (Object app : ClampMath.filterList(apps, repo.filter, true, true)) {
                ResultHolder4 row = new ResultHolder4();
                row.code = model.offset;
                row.data = app;
                rows.add(row);
                // The slider's letters: each label's section, which starts at its first row.
                String key = LauncherUtils.getSectionKey(IconLabelUtils.getLabel((LauncherAppItem) app));
                SectionRange range = model.sectionRanges.get(key);
                if (range == null) {
                    range = new SectionRange();
                    range.start = rows.size() - 1;
                    range.current = range.start;
                    model.sectionRanges.put(key, range);
                    model.sectionIndex.titles.add(key);
                }
                range.end = rows.size() - 1;
            }
            adapter.update(rows);
        }));
    }

    /** A letter picked on the alphabet slider: the list shows that section from its first row. */
    @Override
    public final void onQueryChanged(String section) {
        int position = adapter.getSectionPosition(section);
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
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
