package card;

/**
 * A page scroll bar as its pager drives it (PageScrollBar, SearchScrollBar): a scroll starts, the
 * current page changes, the number of pages changes, and a scroll settles on a page.
 */
public interface ScrollBarListener {

    void onScrollBegin();

    void onPageIndexChanged(int index);

    void onPageSizeChanged(int size);

    void onPageFinishScroll(int index);
}
