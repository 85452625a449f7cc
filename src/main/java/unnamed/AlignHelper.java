package unnamed;

/**
 * Re-aligns the items of one page (PageContainer2): reset drops what it knew of the page, update
 * reads the page's items again, and apply moves them to their aligned cells. The drop target
 * runs the three in this order on every page that still holds items after a drop.
 */
public interface AlignHelper {
    void reset();

    void update();

    void apply(BaseActivity launcher, PageContainer2 page);
}
