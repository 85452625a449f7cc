package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the page host: a launcher fragment or a window container. Both are views; the
 * defaults answer with the page itself where the implementer has nothing else to name.
 */
public interface PageContent extends Candidate {

    /** The container that the page's children and overlays are added to. */
    default ViewGroup getContainer() {
        return (ViewGroup) this;
    }

    /** The view that shows the page's content. */
    default View getContentView() {
        return getContainer();
    }

    default ViewGroup getView() {
        return (ViewGroup) this;
    }

    default View asView() {
        return (View) this;
    }

    /** Lays out and redraws the page's content again. */
    default void update() {
        View content = getContentView();
        content.requestLayout();
        content.invalidate();
    }

    boolean dispatchTouchEvent(MotionEvent event);

    /** The page's view whose tag equals tag (the page itself included), or null. */
    default View findViewByTag(String tag) {
        return getContainer().findViewWithTag(tag);
    }

    /** Adds a child while a layout pass may be running. */
    default void addChildInLayout(View view, int index, ViewGroup.LayoutParams params) {
        getContainer().addView(view, index, params);
    }
}
