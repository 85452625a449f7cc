/*
 * A holder whose view is a vertical RecyclerView of wallpaper rows for one tab of a
 * WallpaperTabFragment. pendingPosition and pendingOffset name the tab and offset the holder
 * currently serves. storeScrollPosition writes the first visible wallpaper index and its top into
 * the fragment's per-tab maps. scheduleSave posts a NativeAdInsertTask for the next animation
 * frame, but only when isCurrentPosition passes and no task is already scheduled. The visibility
 * helpers use only children that map to a wallpaper.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollTrackingHolder extends ViewHolderBase {
    public static final int DEFAULT_MODE = 0;
    public int pendingOffset;
    public boolean scheduled;
    /**
     * A value of -1 means no tab is assigned, and storeScrollPosition then does nothing.
     */
    public int pendingPosition = -1;
    public final TaggedWrapper2 wrapper;
    public final RecyclerView recyclerView;
    public final AdSourceAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public ScrollTrackingHolder(View view, WallpaperTabFragment fragment, TaggedWrapper2 wrapper, AppUtils appUtils) {
        super(view);
        this.wrapper = wrapper;

        RecyclerView recyclerView = (RecyclerView) view;
        this.recyclerView = recyclerView;
        ThemePackageUtils.applyEdgeEffect(recyclerView);
        AdSourceAdapter adSourceAdapter = new AdSourceAdapter(fragment, appUtils);
        this.adapter = adSourceAdapter;
        view.getContext();
        // Orientation 1 is vertical; false keeps the layout unreversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), 1, false);
        this.layoutManager = linearLayoutManager;
        ScrollListener scrollListener = new ScrollListener(1, this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adSourceAdapter);
        // Index -1 appends the spacing after any existing decorations.
        recyclerView.addItemDecoration(new ItemSpacing(0), -1);

        recyclerView.addOnScrollListener(scrollListener);
    }

    // Remembers the first visible item and its top offset for the pending tab.
    public static void storeScrollPosition(ScrollTrackingHolder e) {
        if (e.pendingPosition != -1) {
            int itemIndex = e.getVisibleItemIndex();
            if (itemIndex != -1) {
                TaggedWrapper2 wrapper = e.wrapper;
                int position = e.pendingPosition;
                int top = e.getVisibleTop();
                WallpaperTabFragment fragment = (WallpaperTabFragment) wrapper.target;
                // Negative tab positions other than -1 are rejected here, and a negative index is
                // never stored.
                if (position >= 0 && itemIndex >= 0) {
                    fragment.tabItemIndices.put(position, itemIndex);
                    fragment.tabItemOffsets.put(position, top);
                }
            }
        }
    }

    public static void scheduleSave(ScrollTrackingHolder e) {
        // The check is passed the holder's own pending values, so the equality test always
        // matches. The call then turns on attachment, the adapter, the selected tab and whether
        // tracking is enabled.
        if (!e.isCurrentPosition(e.pendingPosition, e.pendingOffset)) {
            return;
        }
        // While scheduled is set, further calls post nothing, so at most one task waits at a time.
        // The task captures the offset and position as they were at scheduling time.
        if (e.scheduled) {
            return;
        }
        e.scheduled = true;
        int position = e.pendingPosition;
        int offset = e.pendingOffset;
        e.recyclerView.postOnAnimation(new NativeAdInsertTask(e, offset, position, 1));
    }

    // The last wallpaper row loaded into the list, -1 while it is empty.
    public final int getLastLoadedPosition() {
        // For example, with 5 wallpapers loaded this returns 4.
        return adapter.wallpapers.size() - 1;
    }

    /**
     * Children are scanned in child order. A child counts if any part lies between 0 and the list
     * height and its adapter position maps to a wallpaper. For example, a row with top -40 and
     * bottom 60 counts because its bottom is above 0.
     */
    public final View findVisibleChild() {
        RecyclerView rv = this.recyclerView;
        int childCount = rv.getChildCount();
        int height = rv.getHeight();
        for (int i = 0; i < childCount; i++) {
            View child = rv.getChildAt(i);
            if (child.getBottom() > 0 && child.getTop() < height && rv.getChildAdapterPosition(child) != -1
                    && adapter.wallpaperIndexAt(rv.getChildAdapterPosition(child)) != -1) {
                return child;
            }
        }
        return null;
    }

    /**
     * If no wallpaper child is visible, the method falls back to the top of the first visible
     * item, and to 0 when there is none or its view is missing.
     */
    public final int getVisibleTop() {
        View view = findVisibleChild();
        if (view != null)
            return view.getTop();

        LinearLayoutManager layoutManager = this.layoutManager;
        int itemIndex = layoutManager.findFirstVisibleItemPosition();

        if (itemIndex == -1) {
            return 0;
        }
        View itemView = layoutManager.findViewByPosition(itemIndex);
        if (itemView == null) {
            return 0;
        } else {
            return itemView.getTop();
        }
    }

    public final int getVisibleItemIndex() {
        View view = findVisibleChild();
        AdSourceAdapter adapter = this.adapter;
        if (view != null) {
            return adapter.wallpaperIndexAt(recyclerView.getChildAdapterPosition(view));
        }
        // Without a visible wallpaper child, the method maps the first visible position, which is
        // -1 when nothing is visible.
        return adapter.wallpaperIndexAt(layoutManager.findFirstVisibleItemPosition());
    }

    // True only while attached, showing this adapter with items, on the selected tab and with tracking enabled.
    public final boolean isCurrentPosition(int i, int i2) {
        // The arguments must equal the current pending values, so a check made for an older
        // position or offset fails once those values change.
        if (i != -1 && pendingPosition == i && pendingOffset == i2) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView.isAttachedToWindow()) {
                RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
                AdSourceAdapter adapter = this.adapter;
                if (currentAdapter == adapter && adapter.getItemCount() > 0) {
                    WallpaperTabFragment wallpaperFragment = (WallpaperTabFragment) wrapper.target;
                    // A paused fragment, a different selected tab, or tracking that shouldTrack
                    // refuses for this category all give false.
                    if (i == wallpaperFragment.selectedTab && !wallpaperFragment.paused
                            && DefaultHolder.DEFAULT.shouldTrack(wallpaperFragment.getCategoryId(),
                                    AdPlacement.WALLPAPER, AdCategory.DNA_WALLPAPER_LIST)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
