package com.lanravik.launcher.home.config;

import util.DensityUtils;

/**
 * The app space's layout sizes in pixels: the screen split into the grid of Features (rows x
 * columns inside the four margins, less the dock and the page indicator), the icon, label and box
 * (folder) sizes derived from a cell, the dock and the drag thresholds. Filled on first use;
 * recalculate() after a setting or the screen changes.
 */
public final class Dimens {
    // Fixed sizes.
    public static int minBottomPadding;
    public static int minBottomGap;
    public static int reservedSpace;
    public static int minAppNameSize;
    public static int maxAppNameSize;
    public static int defaultAppNameSize;
    public static int appNameMarginTop;
    public static int appNamePadding;
    public static int appNameMaxLines = 2;
    public static int boxNameMargin;
    public static int dockSize;
    public static int dockMaxCount = 5;
    /** The dock keeps at least this many items. */
    public static int minDockItemCount = 1;
    public static int dockItemSize;
    public static int dockPadding;
    public static int dockAnchorGap;
    /** Where a dock item sits across the dock (as a bias); the background takes the rest. */
    public static float dockHeightRatio = 0.8f;
    public static int indicatorHeight;
    public static int indicatorMargin;
    public static int edgeThreshold;
    public static int edgeZoneWidth;
    public static int flingVelocity;
    public static int menuOffset;
    public static int previewSpacing;
    /** Cells a stagger wave reaches; nearer cells start (staggerLimit - distance) * 100 ms later. */
    public static int staggerLimit = 5;
    public static int animDuration = 300;
    /** Apps on one page of a box (folder): a 3 x 3 grid. */
    public static int miniPageCapacity = 9;
    /** How much smaller a box's icon draws than its slot. */
    public static float miniIconShrink = 0.2f;

    // Sizes that follow the screen and the settings.
    public static boolean isWideScreen;
    public static boolean isEdgeEnabled;
    public static float leftGuidePercent;
    public static float rightGuidePercent;
    public static float topGuidePercent;
    public static float bottomGuidePercent;
    public static float previewRatio;
    public static int previewHeight;
    public static int bottomPadding;
    public static int cellWidth;
    public static int cellHeight;
    public static int itemWidth;
    public static int itemHeight;
    public static int maxAppCount;
    public static int iconSize;
    public static int iconOffsetX;
    public static int appNameTextSize;
    public static float boxSize;
    public static int boxCornerMin;
    public static int boxCornerMax;
    public static float boxOpenScale;
    public static int miniIconSize;

    static {
        recalculate();
    }

    private Dimens() {
    }

    /** Recomputes every size from the screen and the settings of Features. */
    public static void recalculate() {
        minBottomPadding = DensityUtils.dpToPx(40);
        minBottomGap = DensityUtils.dpToPx(16);
        minAppNameSize = DensityUtils.dpToPx(8);
        maxAppNameSize = DensityUtils.dpToPx(20);
        defaultAppNameSize = DensityUtils.dpToPx(12);
        appNameMarginTop = DensityUtils.dpToPx(4);
        appNamePadding = DensityUtils.dpToPx(2);
        boxNameMargin = DensityUtils.dpToPx(4);
        dockSize = DensityUtils.dpToPx(88);
        dockItemSize = DensityUtils.dpToPx(56);
        dockPadding = DensityUtils.dpToPx(16);
        dockAnchorGap = DensityUtils.dpToPx(8);
        indicatorHeight = DensityUtils.dpToPx(20);
        indicatorMargin = DensityUtils.dpToPx(8);
        edgeThreshold = DensityUtils.dpToPx(20);
        edgeZoneWidth = DensityUtils.dpToPx(40);
        flingVelocity = DensityUtils.dpToPx(500);
        menuOffset = DensityUtils.dpToPx(8);
        previewSpacing = DensityUtils.dpToPx(12);
        // The icon area keeps at least the dock, the indicator and one row of icons.
        reservedSpace = dockSize + indicatorHeight + DensityUtils.dpToPx(72);

        int width = DensityUtils.getScreenWidth();
        int height = DensityUtils.getScreenHeight();
        isWideScreen = width > height;
        isEdgeEnabled = Features.isEdgeGuiderEnabled();
        previewRatio = height > 0 ? (float) width / height : 1f;
        previewHeight = height / 4;

        int top = Features.getMargin(0);
        int bottom = Features.getMargin(1);
        int left = Features.getMargin(2);
        int right = Features.getMargin(3);
        bottomPadding = bottom;
        topGuidePercent = height > 0 ? (float) top / height : 0f;
        bottomGuidePercent = height > 0 ? (float) bottom / height : 0f;
        leftGuidePercent = width > 0 ? (float) left / width : 0f;
        rightGuidePercent = width > 0 ? (float) right / width : 0f;

        int areaWidth = width - left - right;
        int areaHeight = height - top - bottom - indicatorHeight - indicatorMargin;
        if (HomeLayoutMode.isDockHorizontal()) {
            areaHeight -= dockSize;
        } else {
            areaWidth -= dockSize;
        }
        int rows = Math.max(1, Features.getRowConfig());
        int cols = Math.max(1, Features.getColConfig());
        cellWidth = Math.max(1, areaWidth / cols);
        cellHeight = Math.max(1, areaHeight / rows);
        itemWidth = cellWidth;
        itemHeight = cellHeight;
        maxAppCount = rows * cols;
        appNameTextSize = Features.getAppNameSize();

        // The icon and the box (folder) follow the cell and the icon scale.
        iconSize = Math.max(1, (int) (Math.min(cellWidth, cellHeight) * Features.getIconScale()));
        iconOffsetX = (cellWidth - iconSize) / 2;
        boxSize = iconSize;
        boxCornerMin = DensityUtils.dpToPx(4);
        boxCornerMax = Math.max(boxCornerMin, (int) (boxSize / 4));
        // An open box spreads over three quarters of the screen's shorter side.
        boxOpenScale = Math.max(1f, Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) * 0.75f / boxSize);
        miniIconSize = (int) (boxSize / 4);
    }
}
