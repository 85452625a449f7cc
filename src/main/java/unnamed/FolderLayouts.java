package unnamed;

/**
 * Where an open folder's title, pages and indicator go (FolderModule.layoutFolder). rowHeight is
 * a home row's height (FolderModule.computeMaxRows); the folder shows its configured rows, fewer
 * when they don't fit that tall.
 */
public final class FolderLayouts {
    private FolderLayouts() {
    }

    /** A vertically scrolling folder: no indicator; edgePadding above and below the rows. */
    public static ContentLayout computeVertical(int height, int pagerTop, int pagerHeight, int titleHeight,
            int rows, int rowHeight, int edgePadding) {
        int fit = (pagerHeight - 2 * edgePadding) / Math.max(1, rowHeight);
        return new ContentLayout(titleTop(pagerTop, titleHeight), pagerTop, pagerHeight, pagerTop + pagerHeight, 0,
                fitRows(rows, fit), edgePadding);
    }

    /** A paged folder: the indicator takes the bottom fifteenth of the pager. */
    public static ContentLayout computePaged(int height, int pagerTop, int pagerHeight, int titleHeight,
            int rows, int rowHeight) {
        int indicatorHeight = pagerHeight / 15;
        int fit = (pagerHeight - indicatorHeight) / Math.max(1, rowHeight);
        return new ContentLayout(titleTop(pagerTop, titleHeight), pagerTop, pagerHeight,
                pagerTop + pagerHeight - indicatorHeight, indicatorHeight, fitRows(rows, fit), 0);
    }

    // As layoutFolder: the title sits at 0.618 of the space above the pager, less its own height.
    private static int titleTop(int pagerTop, int titleHeight) {
        return (int) ((pagerTop - titleHeight) * 0.618F);
    }

    private static int fitRows(int rows, int fit) {
        return Math.max(1, Math.min(Math.max(1, rows), fit));
    }
}
