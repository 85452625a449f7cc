package unnamed;

public final class ScrollRunnable implements Runnable {
    public final Carousel owner;
    public final float dx;
    public final float dy;
    // The built-in wallpaper page form: scrolls page to position with offset, if it is still bound
    // to tab by the same bind (bindCount). Null for the carousel form.
    public final PageHolder page;
    public final int tab;
    public final int position;
    public final int offset;
    public final int bindCount;
    public final int itemIndex;

    public ScrollRunnable(Carousel carousel, float f, float f2) {
        this.owner = carousel;
        this.dx = f;
        this.dy = f2;
        this.page = null;
        this.tab = -1;
        this.position = -1;
        this.offset = 0;
        this.bindCount = 0;
        this.itemIndex = -1;
    }

    /** itemIndex is the item that position shows, after the ad rows before it are counted. */
    public ScrollRunnable(PageHolder page, int tab, int position, int offset, int itemIndex) {
        this.owner = null;
        this.dx = 0.0f;
        this.dy = 0.0f;
        this.page = page;
        this.tab = tab;
        this.position = position;
        this.offset = offset;
        this.bindCount = page.bindCount;
        this.itemIndex = itemIndex;
    }

    /** The drag's edge-paging tick (AutoScroller.scrollTask). */
    public AutoScroller scroller;

    public ScrollRunnable(AutoScroller scroller) {
        this.owner = null;
        this.dx = 0.0f;
        this.dy = 0.0f;
        this.page = null;
        this.tab = -1;
        this.position = -1;
        this.offset = 0;
        this.bindCount = 0;
        this.itemIndex = -1;
        this.scroller = scroller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.scroller != null) {
            this.scroller.scrollAtEdge();
            return;
        }
        if (this.page != null) {
            // A page rebound or recycled since the post keeps its own position.
            if (this.page.boundPosition == this.tab && this.page.bindCount == this.bindCount && this.position >= 0
                    && this.position < this.page.tabAdapter.getItemCount()) {
                this.page.layoutManager.scrollToPositionWithOffset(this.position, this.offset);
                // The restored item is the page's last loaded position: ads go below it only.
                this.page.lastLoadedPosition = this.itemIndex;
            }
            return;
        }
        this.owner.scrollBy(this.dx, -this.dy);
        // Posted on the carousel handler, whose callbacks the owner removes to stop the spin.
        this.owner.handler.postDelayed(this, 16L);
    }
}
