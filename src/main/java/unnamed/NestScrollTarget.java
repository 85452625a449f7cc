package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * The collapsing header's scroll bridge over a DnaDampedNestContainer, as RecyclerScrollTarget is
 * over a RecyclerView: scroll offset, range and header padding come from the scroll view itself.
 */
public final class NestScrollTarget implements PreviewView {
    public final DnaDampedNestContainer view;
    public final View source;

    public ResultCallback10 touchStateCallback;
    public MultiCallback progressCallback;
    public ScrollTask rangeListener;
    public int minRange;
    public int lastRange = -1;

    public NestScrollTarget(DnaDampedNestContainer view, View source) {
        this.view = view;
        this.source = source;
        view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            MultiCallback callback = progressCallback;
            if (callback != null && y != oldY) {
                callback.onProgress(y);
            }
            int range = getPage();
            if (range != lastRange) {
                lastRange = range;
                if (rangeListener != null) {
                    rangeListener.run();
                }
            }
        });
    }

    private int scrollRange() {
        View content = view.getChildCount() > 0 ? view.getChildAt(0) : null;
        int viewport = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        return content == null ? 0 : Math.max(0, content.getHeight() - viewport);
    }

    @Override
    public boolean isReady() {
        return view.isLaidOut() && !view.isLayoutRequested();
    }

    @Override
    public void bind(ResultCallback10 callback) {
        this.touchStateCallback = callback;
    }

    @Override
    public void dispose() {
        view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        touchStateCallback = null;
        progressCallback = null;
        rangeListener = null;
    }

    @Override
    public void onPause() {
        view.scrollTo(0, 0);
    }

    @Override
    public void onResume() {
        setScroll(0);
    }

    @Override
    public void setModel(MultiCallback callback) {
        this.progressCallback = callback;
    }

    @Override
    public boolean isSelected(int offset) {
        int wanted = Math.max(minRange, Math.max(0, offset));
        if (wanted == minRange) {
            return false;
        }
        minRange = wanted;
        return true;
    }

    @Override
    public int getPage() {
        return scrollRange();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setPage(int page) {
        view.setClipToPadding(false);
        view.setPadding(view.getPaddingLeft(), Math.max(0, page), view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public void setOffset2(int offset) {
        view.smoothScrollTo(0, Math.max(0, offset));
    }

    /** The collapse offset is kept by a list's CollapseRecyclerFrameLayout; a scroll view has none. */
    @Override
    public void setPageCount(int count) {
    }

    @Override
    public void setScroll(int scroll) {
        view.scrollTo(0, Math.max(0, scroll));
    }

    @Override
    public int getScroll() {
        return view.getScrollY();
    }

    @Override
    public void setListener(ScrollTask listener) {
        this.rangeListener = listener;
    }
}
