package unnamed;

/**
 * The category bar placement CategoryTabsView gets from AppDrawerSettings.sanitizeBarStyle: 0 and 1 are the
 * horizontal bars, 2 and 3 the side bars (the same test as AppDrawerSettings.isGridLayout).
 */
public final class DrawerSettings {
    public static boolean isSideLayout(int barStyle) {
        return barStyle == 2 || barStyle == 3;
    }

    /** The bar's place among the styles; out-of-range styles read as 0, as sanitizeBarStyle does. */
    public static int sideIndex(int barStyle) {
        return AppDrawerSettings.sanitizeBarStyle(barStyle);
    }
}
