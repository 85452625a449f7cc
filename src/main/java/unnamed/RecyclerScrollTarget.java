package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;

/**
 * Lets a collapsing header follow a RecyclerView: the scroll is the list's own offset plus the
 * synthetic offset of an enclosing CollapseRecyclerFrameLayout, which lets a list too short to
 * scroll still collapse the header. Adapter changes are coalesced into one posted refresh that
 * tells the header when the scroll range changed.
 */
public final class RecyclerScrollTarget implements PreviewView {
    public final RecyclerView view;
    public final View source;
    public final CollapseRecyclerFrameLayout frame;

    public ResultCallback10 touchStateCallback;
    public MultiCallback progressCallback;
    public ScrollTask rangeListener;

    public boolean callbacksSuppressed;
    public boolean suspended;
    public boolean postPending;
    public Runnable pendingAction;

    public int minRange;
    public int lastRange = -1;

    public final RecyclerDataObserver dataObserver;
    public RecyclerView.Adapter observedAdapter;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (callbacksSuppressed) {
                return;
            }
            ResultCallback10 callback = touchStateCallback;
            if (callback != null) {
                callback.setActive(newState != RecyclerView.SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (callbacksSuppressed || dy == 0) {
                return;
            }
            MultiCallback callback = progressCallback;
            if (callback != null) {
                callback.onProgress(getScrollProgress());
            }
        }
    };

    public RecyclerScrollTarget(RecyclerView view, View source) {
        this.view = view;
        this.source = source;
        this.frame = findFrame(view, source);
        this.pendingAction = () -> refresh(this);
        this.dataObserver = new RecyclerDataObserver(3, this);
        view.addOnScrollListener(this.scrollListener);
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
            this.observedAdapter = adapter;
        }
    }

    private static CollapseRecyclerFrameLayout findFrame(RecyclerView view, View source) {
        if (source instanceof CollapseRecyclerFrameLayout) {
            return (CollapseRecyclerFrameLayout) source;
        }
        ViewParent parent = view.getParent();
        return parent instanceof CollapseRecyclerFrameLayout ? (CollapseRecyclerFrameLayout) parent : null;
    }

    /** Tells the header when the list's scroll range has changed since it last looked. */
    public static void refresh(RecyclerScrollTarget target) {
        if (target.suspended) {
            return;
        }
        int range = target.getPage();
        if (range != target.lastRange) {
            target.lastRange = range;
            ScrollTask listener = target.rangeListener;
            if (listener != null) {
                listener.run();
            }
        }
    }

    public int getScrollProgress() {
        return getScroll();
    }

    public void onSyntheticScroll() {
        this.view.invalidate();
    }

    public void onSyntheticTouchStart() {
        // A drag on the frame stops any fling still moving the list.
        this.view.stopScroll();
    }

    private int listRange() {
        return Math.max(0, this.view.computeVerticalScrollRange() - this.view.computeVerticalScrollExtent());
    }

    @Override
    public boolean isReady() {
        return this.view.isLaidOut() && !this.view.isLayoutRequested();
    }

    @Override
    public void bind(ResultCallback10 callback) {
        this.touchStateCallback = callback;
    }

    @Override
    public void dispose() {
        this.suspended = true;
        this.callbacksSuppressed = true;
        this.touchStateCallback = null;
        this.progressCallback = null;
        this.rangeListener = null;
        this.view.removeOnScrollListener(this.scrollListener);
        RecyclerView.Adapter adapter = this.observedAdapter;
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.dataObserver);
            this.observedAdapter = null;
        }
    }

    @Override
    public void onPause() {
        this.view.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        setScroll(0);
    }

    @Override
    public void setModel(MultiCallback callback) {
        this.progressCallback = callback;
    }

    /** Makes sure the header can collapse by at least offset pixels; true when that changed. */
    @Override
    public boolean isSelected(int offset) {
        int wanted = Math.max(this.minRange, Math.max(0, offset));
        if (wanted == this.minRange) {
            return false;
        }
        this.minRange = wanted;
        if (this.frame != null && listRange() < wanted) {
            this.frame.setSyntheticScrollRange(wanted);
        }
        return true;
    }

    @Override
    public int getPage() {
        int range = listRange();
        if (this.frame != null) {
            range = Math.max(range, this.frame.syntheticScrollRange);
        }
        return range;
    }

    @Override
    public View getView() {
        return this.view;
    }

    /** The header's height: the list starts below it and scrolls under it. */
    @Override
    public void setPage(int page) {
        RecyclerView list = this.view;
        list.setClipToPadding(false);
        list.setPadding(list.getPaddingLeft(), Math.max(0, page), list.getPaddingRight(), list.getPaddingBottom());
    }

    @Override
    public void setOffset2(int offset) {
        this.view.smoothScrollBy(0, Math.max(0, offset) - getScroll());
    }

    @Override
    public void setPageCount(int count) {
        if (this.frame != null) {
            this.frame.setCollapseOffset(count);
        }
    }

    @Override
    public void setScroll(int scroll) {
        int target = Math.max(0, scroll);
        if (this.frame != null && listRange() == 0) {
            this.frame.setSyntheticScrollOffset(target);
            return;
        }
        int delta = target - getScroll();
        if (delta != 0) {
            this.view.scrollBy(0, delta);
        }
    }

    @Override
    public int getScroll() {
        int scroll = this.view.computeVerticalScrollOffset();
        if (this.frame != null) {
            scroll += this.frame.syntheticScrollOffset;
        }
        return scroll;
    }

    @Override
    public void setListener(ScrollTask listener) {
        this.rangeListener = listener;
    }
}
