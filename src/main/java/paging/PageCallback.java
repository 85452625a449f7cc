package paging;

/** Told each time a page asked for (added to a page scroller) has been created. */
public interface PageCallback {
    void onPageCreated();
}
