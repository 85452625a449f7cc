package page;

/**
 * Bounds of the home page's width and position settings: the seek bars map 0..100 linearly onto
 * min..max and minPosition..maxPosition; the stored defaults (width 550, position 0) sit midway.
 */
public final class PageLimits {
    public static final int min = 350;
    public static final int max = 750;
    public static final int minPosition = -100;
    public static final int maxPosition = 100;

    private PageLimits() {
    }
}
