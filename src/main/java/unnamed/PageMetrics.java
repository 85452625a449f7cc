package unnamed;

/**
 * The page measures of the launcher activity: how many pages and windows are shown, the side
 * insets the pages keep free on both sides together, and the edge margins the panels keep: one
 * margin (the status bar's height until a page sets another) above and beside their content, and
 * the navigation bar's height below it.
 */
public final class PageMetrics {
    public final BaseActivity activity;
    public int verticalInset = util.DensityUtils.getStatusBarHeight();
    public int bottomInset = util.DensityUtils.getNavigationBarHeight();
    /** The space the page indicator takes at the bottom of the home page, set as the page lays out. */
    public int indicatorSpace;
    /** The gap the panels' lists keep between their items. */
    public int itemSpacing = LauncherUtils.dpToPxInt(10.0f);

    public PageMetrics(BaseActivity activity) {
        this.activity = activity;
    }

    public int count() {
        return activity.cardStack.size();
    }

    public int width() {
        return activity.insets.getHorizontalInset();
    }

    /** The same edge margin as the top one; callers split it over both sides or keep it on each. */
    public int getHorizontalInset() {
        return verticalInset;
    }

    public int getVerticalInset() {
        return verticalInset;
    }
}
