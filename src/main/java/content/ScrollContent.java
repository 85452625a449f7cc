package content;

import android.view.View;

import java.util.Stack;

import grid.GridHost;
import meta.PageMeta;

/**
 * A page that holds launcher items in a grid (CommonContainer and its pages), as its items and the
 * item arranger see it: its view and tag, its page data, its grid, span count and layout type, the sync of its items'
 * stored state, and sleep/wake, which it hands on to its items (pause/resume).
 */
public interface ScrollContent {

    /** The container's own view. */
    View getView();

    /** The page's tag (BaseSpace names its pages "Index[n]"); null until set. */
    String tag();

    boolean isScrollable();

    /** The page this container shows. */
    PageMeta getPageMeta();

    int getSpanCount();

    /** The grid the page's items are placed on. */
    GridHost getGridHost();

    void applyLayoutType(int type);

    /** Writes the items' current positions back to their stored state. */
    void syncItemsState(Stack ignored);

    /** Puts the page and its items to sleep (no drawing or updates while off screen). */
    void sleep();

    void wake();
}
