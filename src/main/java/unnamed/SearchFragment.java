/*
 * Builds a vertical RecyclerView list of apps grouped into sections and scrolls it to a letter's
 * section on request. setupLayout creates the adapter, asks AppCategoryStore to fill it, and wires
 * the adapter listener and a HoloGridController to this page. It must run before scrollToItem or
 * onQueryChanged, since rv is only created there.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.HashMap;

public final class SearchFragment extends AbstractSetupBase implements SearchListener, SearchCallback {
    public Controller2 helper;
    public RecyclerView rv;
    public AppLibraryAdapter adapter;

    public SearchFragment(Context context) {
        super(context);
    }

    @Override
    public final void setupLayout() {
        Context ctx = (Context) this.stateHolder;
        AppLibraryAdapter listAdapter = new AppLibraryAdapter(ctx, LauncherUtils.getDimensionPixelSize2(R.dimen.primary_item_icon_padding_h));
        // itemMap is set before the store task is submitted, so the task never finds it unset.
        listAdapter.itemMap = new HashMap();
        ((AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true)).execute(new SwitchDelegate(10, listAdapter));
        adapter = listAdapter;
        adapter.listener = new DispatchingListener(8, this);
        HoloGridController controller = new HoloGridController(25, false);
        controller.holder = new FragmentCallback(0, this);
        controller.data = new FragmentAction(1, this);
        controller.start();
        RecyclerView recyclerView = new RecyclerView(ctx);
        rv = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public final void scrollToItem(String letter) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.rv.getLayoutManager();
        // A list with no layout manager attached is left unscrolled.
        if (layoutManager != null) {
            int index = adapter.getSectionPosition(letter);
            // A letter with no section gives -1, and then nothing scrolls and no task is started.
            if (index != -1) {
                // Offset 0 puts the section's first row at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(index, 0);
                ThreadUtils.executeCached(new PurgeTask(1));
            }

        }
    }

    /** A letter picked on the slider of the list this page's settings page set up (ActionTask3 kind 2). */
    @Override
    public final void onQueryChanged(String section) {
        scrollToItem(section);
    }

    @Override
    public final void init() {
    }

    public final void onDismiss() {
    }
}
