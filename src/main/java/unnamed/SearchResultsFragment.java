/*
 * Shows search results in a vertical RecyclerView fed by a ListItemFactory and keeps a list of
 * selected result holders. initLayout works out the scroll offset and creates the selection list.
 * initViews builds the adapter, registers a buffered listener with the label repository and sets
 * up the list. onQueryChanged scrolls to the first row for a label. refreshSelection and
 * setItemSelected link app results to their keys and package names: they update the selection and
 * either notify the search view or rebind the row. Both depend on the fields set in initLayout and
 * initViews.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SearchResultsFragment extends LazyInitView implements SearchCallback {

    public ListItemFactory adapter;

    /**
     * Created in initLayout. refreshSelection and setItemSelected both use it, so they need
     * initLayout to have run first.
     */
    public ArrayList selectedItems;

    public ArrayList searchEntries;

    public ReleaseCounter scrollRunner;

    public RecyclerView recyclerView;

    /**
     * Pixel offset passed to scrollToPositionWithOffset so a scrolled-to row lands below the
     * search bar.
     */
    public int topOffset;

    public BufferedDispatcher listener;

    public SearchView searchView;

    public SearchResultsFragment(ComponentContext activity) {
        super(activity);
    }

    /**
     * Adds the adapter's app entries whose keys match the current search entries
     * to the selection and notifies the search view for each selected app.
     */
    public final void refreshSelection() {
        ArrayList selected = selectedItems;
        List entries = searchEntries;
        ArrayList adapterItems = adapter.items;
        ArrayList matched = new ArrayList();
        if (entries != null && adapterItems != null) {
            // Only holders whose code AdEventListener.isNegative accepts and that carry a
            // LauncherAppItem with a non-empty key go in. If two holders share a key, the later
            // one replaces the earlier.
            HashMap holdersByKey = new HashMap();
            Iterator it = adapterItems.iterator();
            while (it.hasNext()) {
                ResultHolder4 holder = (ResultHolder4) it.next();
                if (holder != null && AdEventListener.isNegative(holder.code)) {
                    Object data = holder.data;
                    if (data instanceof LauncherAppItem) {
                        LauncherAppItem appItem = (LauncherAppItem) data;
                        String cacheKey = appItem.appKey;
                        if (cacheKey != null && !cacheKey.isEmpty()) {
                            holdersByKey.put(appItem.appKey, holder);
                        }
                    }
                }
            }
            // Walking the entries fills matched in search-entry order. Entries with no key, or
            // with no holder for their key, are skipped.
            Iterator entryIterator = entries.iterator();
            while (entryIterator.hasNext()) {
                LauncherItemEntity homeMetadata = (LauncherItemEntity) entryIterator.next();
                if (homeMetadata != null) {
                    String key = homeMetadata.getKey();
                    if (!(key == null || key.isEmpty())) {
                        ResultHolder4 matchedHolder = (ResultHolder4) holdersByKey.get(key);
                        if (matchedHolder != null) {
                            matched.add(matchedHolder);
                        }
                    }
                }
            }
        }
        // When entries or adapter items are null, matched is empty and the selection is left as it
        // was.
        selected.addAll(matched);
        // Every holder in the selection is passed to the search view, including ones selected
        // earlier, not just the new matches. Each one posts a UiActionRunnable to the main thread.
        Iterator selectedIterator = selectedItems.iterator();
        while (selectedIterator.hasNext()) {
            ResultHolder4 selectedHolder = (ResultHolder4) selectedIterator.next();
            if (!(this.searchView == null || selectedHolder == null)) {
                Object selectedData = selectedHolder.data;
                if (selectedData instanceof LauncherAppItem) {
                    ThreadUtils.runOnMain(new UiActionRunnable(this, (LauncherAppItem) selectedData, true, 0));
                }
            }
        }
    }

    @Override
    public final void initLayout() {
        BaseActivity launcherActivity = (BaseActivity) context;
        // Offset below the search bars and the top inset used when scrolling to a result
        int height = launcherActivity.pageMetrics.getVerticalInset() + launcherActivity.insets.top;
        this.topOffset = AppUtils5.getDimenPixels(R.dimen.app_lib_search_bar_height) + height;
        // The vertical inset is counted twice in total. For example, inset 16, top inset 24 and
        // bar height 48 give 16 + 24 + 48 + 16 = 104.
        this.topOffset = launcherActivity.pageMetrics.getVerticalInset() + this.topOffset;
        this.selectedItems = new ArrayList();
        this.scrollRunner = new ReleaseCounter(2, new ActionHandlerHost(8, this));
    }

    @Override
    public final void initViews() {
        ComponentContext componentContext = (ComponentContext) context;
        ListItemFactory listItemFactory = new ListItemFactory(componentContext, this, ((BaseActivity) componentContext).pageMetrics.getVerticalInset());
        this.adapter = listItemFactory;
       // The listener is built on the adapter and handed to the repository through runLocked.
       this.listener = new BufferedDispatcher(listItemFactory);
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).runLocked(
            this.listener
        );
        ThreadUtils.executeSerial(new ObfuscatedTaskRunner(6, this));
        this.recyclerView = new RecyclerView((Context) context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        ListItemFactory currentAdapter = this.adapter;
        // The click listener is set on the adapter after it is attached to the list.
        currentAdapter.clickListener = new ContactPhotoLoader(8, this);
    }

    public final void setItemSelected(AppInfo snapshot, boolean selected) {
        if (snapshot != null) {
            // Stops at the first app row whose key equals the package name. notifyItemChanged then
            // rebinds only that row so it shows the new state.
            for (int i = 0; i < this.adapter.items.size(); i++) {
                ResultHolder4 item = this.adapter.getItem(i);
                if (item != null && AdEventListener.isNegative(item.code)) {
                    Object data = item.data;
                    if ((data instanceof LauncherAppItem) && TextUtils.equals(((LauncherAppItem) data).appKey, snapshot.getPackageName())) {
                        if (selected) {
                            this.selectedItems.add(item);
                        } else {
                            this.selectedItems.remove(item);
                        }
                        this.adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Nothing is released when stopped.
     */
    @Override
    public final void onStop() {
    }

    @Override
    public final void onQueryChanged(String label) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int position = this.adapter.labelIndex.indexOfLabel(label);
            // indexOfLabel returns -1 for an unknown label, and then the list stays where it is.
            if (position != -1) {
                linearLayoutManager.scrollToPositionWithOffset(position, this.topOffset);
                ThreadUtils.executeParallel(new LauncherTask(0));
                return;
            }
        }
    }
}
