package card;

/**
 * Told when a home screen scroller (BaseScroller) finishes a scroll: scroll bars register
 * themselves with their scroller (BaseScrollBar.setScroller), and the classic style with its page
 * pager. The call does nothing unless a listener overrides it.
 */
public interface ScrollListener {

    /** The scroller's scroll has ended. */
    default void onScrollEnd() {
    }

    /** A paged scroller (PageScroller) has settled on the page at this index. */
    default void onScrollSettled(int index) {
    }

    /** A paged scroller has selected the page at this index. */
    default void onPageSelected(int index) {
    }

    /** A paged scroller's page count has changed. */
    default void onPageCountChanged(int count) {
    }
}
