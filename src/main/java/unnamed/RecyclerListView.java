/*
 * Base for a view section that lists items in a RecyclerView, with subclasses supplying the
 * adapter, the layout manager and the handling of loaded items. init sets the scroll offset from
 * getStartIndex; setupLayout then creates the adapter, registers it for AppLabelRepository
 * callbacks, posts the label section names to a listener, and builds the RecyclerView. isAtStart,
 * isAtEnd and scrollToItem all use recyclerView and adapter, so they rely on setupLayout having
 * run first.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

public abstract class RecyclerListView extends AbstractSetupBase implements SearchListener, ScrollBoundsProvider {
    public ViewAdapter adapter;
    /**
     * Used as the pixel offset when scrolling to an item; it is set from getStartIndex, which
     * returns 0 unless a subclass overrides it.
     */
    public int scrollIndex;
    public RecyclerView recyclerView;

    public final void clearCallbacks() {
    }

    public abstract ViewAdapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void onItemsLoaded(List list, HashMap hashMap);

    public RecyclerListView(Context context) {
        super(context);
    }

    public RecyclerListView(WindowHost windowHost) {
        super(windowHost);
    }

    @Override
    public void init() {
        this.scrollIndex = getStartIndex();
    }

    public int getStartIndex() {
        return 0;
    }

    public int getItemPadding() {
        WindowHost windowHost = (WindowHost) this.contextHolder;
        // Without a host window the padding is 15 dp converted to pixels; otherwise it is the host
        // page metrics' horizontal inset.
        return windowHost == null ? LauncherUtils.dpToPxInt(15.0f) : ((BaseActivity) windowHost).pageMetrics.getHorizontalInset();
    }

    public int getItemSpacing() {
        WindowHost windowHost = (WindowHost) this.contextHolder;
        return windowHost == null ? LauncherUtils.dpToPxInt(10.0f) : ((BaseActivity) windowHost).pageMetrics.itemSpacing;
    }

    @Override
    public final void setupLayout() {
        ViewAdapter viewAdapterCreateAdapter = createAdapter();
        this.adapter = viewAdapterCreateAdapter;
        if (viewAdapterCreateAdapter != null) {
            // The adapter is cast to ResultCallback2, so createAdapter must return an adapter
            // implementing that interface or a ClassCastException is thrown.
            ResultCallback2 itemChangeCallback = (ResultCallback2) viewAdapterCreateAdapter;
            AppContainer.instance.get(AppLabelRepository.class).addCallback(itemChangeCallback);
        }
        // The alphabetic index of app labels; the listener is handed its section names.
        ResourceHolder eventHub = (ResourceHolder) AppContainer.instance.eventBus;
        DispatchingListener dispatchingListener = new DispatchingListener(19, this);
        // The section names are read inside the posted lambda, so they reflect the hub's state
        // when the post runs, not when setupLayout ran.
        DaoBase.post(() -> dispatchingListener.onResults(eventHub.getSectionNames()));
        RecyclerView recyclerView = new RecyclerView((Context) this.stateHolder);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(createLayoutManager());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.itemListener = new RegexCompiler(27, this);
    }

    public void bindView(View view, LauncherAppItem appLabel) {
        MetadataBase.launchAppWithAuth((WindowHost) this.contextHolder, view, appLabel);
    }

    @Override // unnamed.ScrollBoundsProvider
    public final boolean isAtStart() {
        // The cast requires the layout manager from createLayoutManager to be a
        // LinearLayoutManager or a subclass of it.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            // The first completely visible row's layout position.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ScrollBoundsProvider
    public final boolean isAtEnd() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            // The last completely visible row's layout position.
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == this.adapter.items.size() - 1) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.SearchListener
    public final void scrollToItem(String str) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int position = this.adapter.positionOf(str);
            // -1 means no item matched the given string, and then nothing scrolls.
            if (position != -1) {
                linearLayoutManager.scrollToPositionWithOffset(position, this.scrollIndex);
                ThreadUtils.executeCached(new PurgeTask(3));
            }
        }
    }
}
