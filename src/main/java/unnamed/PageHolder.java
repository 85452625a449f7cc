package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the built-in wallpaper pager: the wallpaper list of one category tab. QuickRowAdapter
 * binds it to a tab (boundPosition, -1 while unbound) and fills tabAdapter with that tab's items.
 */
public final class PageHolder extends RecyclerView.ViewHolder {
    public final BuiltinWallpaperFragment fragment;
    public final MultiHolder2 owner;
    public final PageManager retryListener;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final WallpaperListAdapter tabAdapter;
    public int boundPosition = -1;
    // Set while an ad insertion is posted; a new bind or a recycle drops it.
    public boolean pendingRefresh;
    // Changes on every bind and recycle, so a posted scroll can tell that the page moved on.
    public int bindCount;
    // The item index the bind's scroll restore (ScrollRunnable) landed on; -1 before it ran.
    public int lastLoadedPosition = -1;

    public PageHolder(View view, BuiltinWallpaperFragment fragment, MultiHolder2 owner, PageManager retryListener) {
        super(view);
        this.fragment = fragment;
        this.owner = owner;
        this.retryListener = retryListener;
        RecyclerView list = new RecyclerView(view.getContext());
        this.recyclerView = list;
        this.layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        this.tabAdapter = new WallpaperListAdapter(fragment);
        // The page layout is an empty frame; the list fills it.
        ((ViewGroup) view).addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** The first visible wallpaper row's list position, skipping ad rows; -1 when none shows. */
    public final int firstVisibleItemPosition() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || recyclerView.getAdapter() != tabAdapter) {
            return -1;
        }
        for (int position = first; position <= last; position++) {
            if (tabAdapter.indexOfPosition(position) != -1) {
                return position;
            }
        }
        return -1;
    }

    /** The item index of the first visible wallpaper, or -1 when the page shows none. */
    public final int getItemIndex() {
        int position = firstVisibleItemPosition();
        return position == -1 ? -1 : tabAdapter.indexOfPosition(position);
    }

    /** The top of the first visible wallpaper row in the list, 0 when none shows. */
    public final int getItemOffset() {
        int position = firstVisibleItemPosition();
        View row = position == -1 ? null : layoutManager.findViewByPosition(position);
        return row != null ? row.getTop() : 0;
    }

    /** The item index the page's scroll restore landed on, -1 until it ran. */
    public final int getLastLoadedPosition() {
        return lastLoadedPosition;
    }

    /**
     * True only while this bind (tab position and bind count) is current, the page is attached and
     * shows its rows, the tab is the fragment's selected one, the fragment is not paused and the
     * wallpaper list's native ads are ready.
     */
    public final boolean isCurrentPosition(int position, int bind) {
        if (position != -1 && boundPosition == position && bindCount == bind && recyclerView.isAttachedToWindow()
                && recyclerView.getAdapter() == tabAdapter && tabAdapter.getItemCount() > 0) {
            return position == fragment.initialTabIndex && !fragment.isPaused
                    && DefaultHolder.DEFAULT.isNativeAdReady(fragment.getContext2(), AdPlacement.WALLPAPER, AdCategory.DNA_WALLPAPER_LIST);
        }
        return false;
    }

    /**
     * Once the ads became ready, posts one native ad insertion below the visible rows of the
     * current bind; pendingRefresh keeps a second one from being posted meanwhile.
     */
    public static void refreshTab(PageHolder page) {
        if (!page.isCurrentPosition(page.boundPosition, page.bindCount) || page.pendingRefresh) {
            return;
        }
        page.pendingRefresh = true;
        page.recyclerView.postOnAnimation(new NativeAdInsertTask(page, page.bindCount, page.boundPosition, 1));
    }
}
