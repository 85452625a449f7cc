/*
 * Turns a scroll fraction into a page index and makes sure that page and its two neighbours are
 * bound. Nothing happens while the viewer is opening or when it has no pending pages.
 */
package unnamed;

public final class ScrollFractionListener implements FloatListener {
    public final FolderModule viewer;

    public ScrollFractionListener(FolderModule viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onValueChanged(float fraction) {
        FolderModule viewer = this.viewer;
        if (!viewer.opening && !viewer.pendingPages.isEmpty()) {
            // With 5 pages, lastPage is 4, so fraction 0.6 gives round(2.4) = page 2. A page count
            // of zero is treated as one page.
            int lastPage = Math.max(1, viewer.contentPager.getPageCount()) - 1;
            final int targetPage = Math.max(0, Math.min(lastPage, Math.round(fraction * lastPage)));
            final int attachCount = viewer.pageSession;
            viewer.ensurePageBound(targetPage, attachCount);
            viewer.ensurePageBound(targetPage + 1, attachCount);
            // The neighbour indexes can be -1 or one past the last page, and they are passed to
            // ensurePageBound unchecked.
            viewer.ensurePageBound(targetPage - 1, attachCount);
        }
    }
}
