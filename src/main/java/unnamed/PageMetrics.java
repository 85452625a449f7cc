package unnamed;

/**
 * The page measures of the launcher activity: how many pages and windows are shown, the side
 * insets the pages keep free on both sides together, and the vertical inset a page last set.
 */
public final class PageMetrics {
    public final BaseActivity activity;
    public int verticalInset;
    /** The space the page indicator takes at the bottom of the home page, set as the page lays out. */
    public int indicatorSpace;

    public PageMetrics(BaseActivity activity) {
        this.activity = activity;
    }

    public int count() {
        return activity.cardStack.size();
    }

    public int width() {
        return activity.insets.getHorizontalInset();
    }

    public int getHorizontalInset() {
        return width();
    }

    public int getVerticalInset() {
        return verticalInset;
    }
}
