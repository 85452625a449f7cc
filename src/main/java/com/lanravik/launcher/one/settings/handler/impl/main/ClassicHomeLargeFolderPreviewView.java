/*
 * Draws a settings preview of a large folder: a rounded panel sized to the grid's aspect ratio,
 * colored rounded tiles for the item cells, an optional special cell showing mini tiles, stacked
 * cards or a chevron, and a centered title below. Every constructor runs init, which sets up the
 * paints and calls loadSettings. loadSettings copies grid limits, open target, style, orientation,
 * spacing and padding from ClassicSettings into fields. onDraw passes those fields to LayoutUtils
 * to build and fit a GridState, then places each cell with computeCellRect. The static helpers
 * gather up to 30 preview entries from the home database or from recent usage. The public items
 * list sets how many tiles are drawn, and it is emptied on detach.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.AppContainer;
import unnamed.AppLabelDao_Impl;
import unnamed.AppUtils2;
import unnamed.BillingNavigator;
import unnamed.CachedResourceValue;
import unnamed.ClassicSettings;
import unnamed.ColorUtils3;
import unnamed.FutureUtil;
import unnamed.GridState;
import unnamed.MathUtils;
import unnamed.LayoutUtils;
import unnamed.LauncherItemEntity;
import unnamed.HomeMetadataDao;
import unnamed.IntComparator;
import unnamed.LauncherAppItem;
import unnamed.LauncherPrefs;
import unnamed.ServiceLocator2;
import unnamed.ServiceRegistry2;
import unnamed.TaggedHolder3;
import unnamed.UsageResult;
import unnamed.LayoutMath;

public class ClassicHomeLargeFolderPreviewView extends View {

    /**
     * Tile colors are picked by tile index modulo the six entries, so tile 7 gets the second color
     * (7 % 6 = 1).
     */
    public static final int[] colorPalette = new int[]{
            Color.rgb(78, 112, 255),
            Color.rgb(0, 150, 136),
            Color.rgb(255, 152, 0),
            Color.rgb(233, 76, 116),
            Color.rgb(96, 125, 139),
            Color.rgb(76, 175, 80)
    };

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds of the rounded preview panel. onDraw sets it before any computeCellRect call, so cell
     * rects always follow the most recent draw.
     */
    public final RectF previewRect = new RectF();
    /**
     * Scratch rects reused across draws so tiles need no per-cell allocation. cellRectF receives
     * computeCellRect output, cellBounds holds its rounded form, and clipRect is the copy passed
     * to drawTile.
     */
    public final RectF cellRectF = new RectF();
    public final Rect clipRect = new Rect();
    public final Rect cellBounds = new Rect();

    public List items = Collections.emptyList();
    /**
     * Requested grid size, passed to LayoutUtils.createGridState on every draw. applyLayout
     * redraws after these change.
     */
    public int columns = 2;
    public int rows = 2;
    /** The layout type of the last applied layout (fc7 kind 28). */
    public int layoutType;
    /**
     * Caps read in loadSettings from the dock-columns source, clamped to 1..13 columns and 1..12
     * rows. These defaults remain if loading throws before they are assigned.
     */
    public int maxColumns = 5;
    public int maxRows = 4;
    /**
     * Normalized settings strings. loadSettings resets all three to these same literals when any
     * settings read throws.
     */
    public String openTarget = "open_target";
    public String previewStyle = "stacked";
    public String orientation = "horizontal";
    /**
     * Scale factors that computeCellRect multiplies by the panel width. The defaults come from the
     * same converters that loadSettings applies to the stored values.
     */
    public float cellSpacing = LayoutUtils.getInverseStride(35);
    public float edgePadding = LayoutUtils.getInverseSpacing(15);
    public int accentColor = Color.rgb(78, 112, 255);
    public int detachCount;
    /** Bumped for every preview load; a load whose number is no longer current is dropped. */
    public int loadGeneration;

    public ClassicHomeLargeFolderPreviewView(Context context) {
        super(context);
        init();
    }

    /**
     * Skips null items, items with an empty package name, and packages already in seen. A false
     * return from HashSet.add is the duplicate test, and the same call records the package for
     * later calls. Otherwise it appends a new BillingNavigator(8) entry to items.
     */
    public static void addIfUnique(ArrayList items, HashSet seen, LauncherAppItem item) {
        if (item == null || TextUtils.isEmpty(item.getPackageName()) || !seen.add(item.getPackageName())) {
            return;
        }
        items.add(new BillingNavigator(8));
    }

    /**
     * Walks two levels below folder. Direct children of type 5000 are expanded in sorted order,
     * and each of their children not of type 5000 adds one BillingNavigator(8) entry. First-level
     * children of other types are ignored. It returns once 30 entries exist: with three
     * sub-containers of 15 children each, the first gives 15, the second 15, and the third none.
     */
    public static ArrayList collectPreviewItems(LauncherItemEntity folder, HomeMetadataDao homeMetadataDao) {
        ArrayList result = new ArrayList();
        ArrayList folders = homeMetadataDao.findByContainer(folder.id);
        for (LauncherItemEntity nested : (List<LauncherItemEntity>) sortedCopy(folders)) {
            if (nested != null && nested.itemType == 5000) {
                ArrayList children = homeMetadataDao.findByContainer(nested.id);
                for (LauncherItemEntity child : (List<LauncherItemEntity>) sortedCopy(children)) {
                    if (child == null || child.itemType == 5000) {
                        continue;
                    }
                    result.add(new BillingNavigator(8));
                    if (result.size() >= 30) {
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds up to 30 distinct entries. It first uses usage ranked by FutureUtil.rankRecent over
     * the window ending now, taking the first enabled app per package. It then tops up from the
     * most frequent apps. The shared seen set stops a package from being added twice across both
     * passes.
     */
    public static ArrayList collectRecentPreviews(LauncherDatabase database) {
        ArrayList result = new ArrayList();
        HashSet seen = new HashSet();
        AppLabelDao_Impl appDao = database.getAppLabelDao();
        long now = System.currentTimeMillis();
        // usage of the last 30 days
        long since = now - 2592000000L;
        List usageEntries = FutureUtil.rankRecent(database.getAppUsageDao().queryRange(since, now), since, now,
                Collections.emptySet(), 30);
        for (UsageResult entry : (List<UsageResult>) usageEntries) {
            if (entry == null) {
                continue;
            }
            String packageName = entry.packageName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            // Only the first enabled match per package is considered. Packages with no enabled
            // match contribute nothing.
            List apps = appDao.getEnabledByAppKey(packageName);
            if (!apps.isEmpty()) {
                addIfUnique(result, seen, (LauncherAppItem) apps.get(0));
            }
            if (result.size() >= 30) {
                return result;
            }
        }
        // The fallback also runs when usage has already filled part of the list. seen filters out
        // packages already taken.
        List fallback = appDao.getMostFrequent(30);
        for (LauncherAppItem item : (List<LauncherAppItem>) fallback) {
            addIfUnique(result, seen, item);
            if (result.size() >= 30) {
                break;
            }
        }
        return result;
    }

    /**
     * Sorts a copy so the DAO's list keeps its order. Empty input returns the shared immutable
     * empty list instead of a new list.
     */
    private static List sortedCopy(List entries) {
        if (entries.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList sorted = new ArrayList(entries);
        sorted.sort(new IntComparator(8));
        return sorted;
    }

    /**
     * Returns the first type-2000 entry in IntComparator(7) order that LayoutUtils.isMultiCellEvent
     * accepts, or null if none does.
     */
    public static LauncherItemEntity pickFirstValid(HomeMetadataDao homeMetadataDao) {
        ArrayList folders = homeMetadataDao.findByMetaType(2000);
        if (!folders.isEmpty()) {
            ArrayList sorted = new ArrayList(folders);
            sorted.sort(new IntComparator(7));
            for (LauncherItemEntity folder : (ArrayList<LauncherItemEntity>) sorted) {
                if (LayoutUtils.isMultiCellEvent(folder)) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Maps a row-major cell index to its rect inside previewRect: index 5 with 3 columns is row 1,
     * column 2. On both axes, paddingX is subtracted twice from the panel size as the outer
     * margin, and paddingY goes to ServiceLocator2.remainingSpace with count−1 gaps. Dividing by
     * the count gives the cell size, and LayoutMath.offsetAt gives the cell's left or top offset.
     * Counts below 1 are treated as 1 to avoid dividing by zero.
     */
    public final void computeCellRect(GridState layout, int index, RectF outRect) {
        int columnCount = Math.max(1, layout.columns);
        int rowCount = Math.max(1, layout.rows);
        int row = index / columnCount;
        int column = index % columnCount;
        // Both amounts scale with the panel width only, so the margin is the same on every side
        // even for a tall panel.
        float paddingX = previewRect.width() * edgePadding;
        float paddingY = previewRect.width() * cellSpacing;
        float horizontalSpacing = ServiceLocator2.remainingSpace(paddingY, columnCount - 1, previewRect.width() - 2.0f * paddingX, 1.0f);
        float verticalSpacing = ServiceLocator2.remainingSpace(paddingY, rowCount - 1, previewRect.height() - 2.0f * paddingX, 1.0f);
        float cellWidth = horizontalSpacing / columnCount;
        float cellHeight = verticalSpacing / rowCount;
        float left = LayoutMath.offsetAt(cellWidth, paddingY, column, previewRect.left + paddingX);
        float top = LayoutMath.offsetAt(cellHeight, paddingY, row, previewRect.top + paddingX);
        outRect.set(left, top, left + cellWidth, top + cellHeight);
    }

    /**
     * Converts dp to whole pixels using the display density through AppUtils2.scaleAtLeast.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return AppUtils2.scaleAtLeast(dp, density, 1);
    }

    /**
     * Skips empty or inverted rects, such as a cell rounded to zero width. Math.abs keeps a
     * negative index from producing a negative palette position.
     */
    public final void drawTile(Canvas canvas, Rect tileRect, int index) {
        if (tileRect.width() <= 0 || tileRect.height() <= 0) {
            return;
        }
        int colorIndex = Math.abs(index) % colorPalette.length;
        int color = colorPalette[colorIndex];
        tilePaint.setColor(color);
        RectF rect = new RectF(tileRect);
        float corner = dpToPx(11.0f);
        canvas.drawRoundRect(rect, corner, corner, tilePaint);
    }

    /**
     * Clears the will-not-draw flag so onDraw is called. The title size is 13 scaled pixels, so it
     * follows the user's font scale. Finishes by loading settings, which also requests a redraw.
     */
    public final void init() {
        setWillNotDraw(false);
        int backgroundColor = getContext().getColor(R.color.setting_group_bg);
        fillPaint.setColor(backgroundColor);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        titlePaint.setTextSize(13.0f * scaledDensity);
        titlePaint.setColor(getContext().getColor(R.color.panel_title_color));
        titlePaint.setFakeBoldText(true);
        loadSettings();
    }

    /**
     * Reads every setting from the ClassicSettings obtained through AppContainer. Any
     * RuntimeException skips the remaining reads and resets only the three string fields, so
     * limits, spacing or padding read before the failure keep their new values. The accent color
     * is resolved and a redraw requested whether or not loading succeeded.
     */
    public final void loadSettings() {
        try {
            AppContainer locator = AppContainer.instance;
            ClassicSettings settings = (ClassicSettings) ((ServiceRegistry2) locator).getService(ClassicSettings.class);
            // Columns come from the secondary value of the dock-columns source, and rows from its
            // primary value.
            int dockColumns = ((Integer) ((CachedResourceValue) ((TaggedHolder3) settings.dockColumnsSource.get()).secondary).getValue()).intValue();
            maxColumns = Math.max(1, Math.min(13, dockColumns));
            int dockRows = ((Integer) ((CachedResourceValue) ((TaggedHolder3) settings.dockColumnsSource.get()).primary).getValue()).intValue();
            maxRows = Math.max(1, Math.min(12, dockRows));
            String openTarget = (String) settings.largeFolderPreviewMode.getValue();
            boolean isPro = false;
            // Pro status has its own try block, so a failure here only falls back to non-pro
            // instead of resetting all settings. The open target is then normalized with that
            // status.
            try {
                LauncherPrefs prefs = (LauncherPrefs) ((ServiceRegistry2) locator).getService(LauncherPrefs.class);
                if (prefs != null) {
                    isPro = LauncherPrefs.isProUser();
                }
            } catch (RuntimeException e) {
                isPro = false;
            }
            this.openTarget = LayoutUtils.normalizeOpenTarget(openTarget, isPro);
            String previewStyle = (String) settings.openTargetStyle.getValue();
            this.previewStyle = LayoutUtils.normalizeGridStyle(previewStyle);
            String direction = (String) settings.swipeDirection.getValue();
            // Anything other than a normalized "vertical" becomes "horizontal".
            this.orientation = "vertical".equals(LayoutUtils.normalizeOrientation(direction)) ? "vertical" : "horizontal";
            Integer previewSpacing = (Integer) settings.previewSpacing.getValue();
            this.cellSpacing = LayoutUtils.getInverseStride(previewSpacing);
            Integer previewPadding = (Integer) settings.previewPadding.getValue();
            this.edgePadding = LayoutUtils.getInverseSpacing(previewPadding);
        } catch (RuntimeException e) {
            // fall back to defaults
            this.openTarget = "open_target";
            this.previewStyle = "stacked";
            this.orientation = "horizontal";
        }
        accentColor = ColorUtils3.resolveThemeColor(getContext());
        invalidate();
    }

    /** Lays the preview out again for the current rows and columns and redraws it. */
    public final void applyLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops the item list, so a reattached view draws no item tiles until items is set again.
        detachCount++;
        items = Collections.emptyList();
        invalidate();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // This first GridState comes from the requested size, the limits and the item count, and
        // its column-to-row ratio sizes the panel.
        GridState layout = LayoutUtils.createGridState(columns, rows, openTarget, maxColumns, maxRows, items.size(), previewStyle);
        float horizontalPadding = dpToPx(18.0f);
        float verticalPadding = dpToPx(30.0f);
        float availableWidth = Math.max(1.0f, getWidth() - 2.0f * horizontalPadding);
        float availableHeight = Math.max(1.0f, (getHeight() - 2.0f * horizontalPadding) - verticalPadding);
        float aspectRatio = (float) layout.columns / Math.max(1, layout.rows);
        float previewWidth;
        float previewHeight;
        // Fits the panel into the available area at the grid's aspect ratio, letting height limit
        // it when full width would be too tall. Example at density 1 on a 300x400 view with a 2x2
        // grid: the available area is 264 by 334 (400 − 36 − 30). Since 264/1 is not above 334,
        // the panel is 264 square, with left and top at 18.
        if (availableWidth / aspectRatio > availableHeight) {
            previewHeight = availableHeight;
            previewWidth = previewHeight * aspectRatio;
        } else {
            previewWidth = availableWidth;
            previewHeight = availableWidth / aspectRatio;
        }
        float previewLeft = (getWidth() - previewWidth) / 2.0f;
        previewRect.set(previewLeft, horizontalPadding, previewLeft + previewWidth, horizontalPadding + previewHeight);
        // Refits the grid to the panel's rounded pixel size, the item count, a 32dp value, spacing
        // and padding. From here on, fittedLayout rather than layout drives every cell.
        GridState fittedLayout = LayoutUtils.updateGridState(layout, items.size(), Math.round(previewRect.width()), Math.round(previewRect.height()), dpToPx(32.0f), cellSpacing, edgePadding);
        float cornerRadius = dpToPx(22.0f);
        int bgColor = getContext().getColor(R.color.setting_group_bg);
        fillPaint.setColor(bgColor);
        canvas.drawRoundRect(previewRect, cornerRadius, cornerRadius, fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(1.0f));
        // The outline is the accent color at alpha 90 out of 255.
        strokePaint.setColor(Color.argb(90, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)));
        canvas.drawRoundRect(previewRect, cornerRadius, cornerRadius, strokePaint);
        // Leaves strokePaint in fill style, the same state the chevron branch restores after use.
        strokePaint.setStyle(Paint.Style.FILL);
        // As the folder icon counts them: the item cells (capped at maxItems beside an open cell),
        // no more than there are items.
        int visibleCount = Math.min(fittedLayout.hasSpecialSlot ? Math.min(fittedLayout.itemCount, fittedLayout.maxItems)
                : fittedLayout.itemCount, items.size());
        for (int i = 0; i < Math.max(0, visibleCount); i++) {
            int tileIndex = i;
            // In scroll_canvas mode, draw order i is remapped to a cell. Example with 3 rows and 4
            // columns, horizontal: i = 4 is page 1, row 1, giving cell 1 × 4 + 1 = 5. Pages past
            // the last column leave the index at -1, and that tile is skipped.
            if ("scroll_canvas".equals(fittedLayout.openMode)) {
                boolean isVertical = "vertical".equals(orientation);
                tileIndex = -1;
                if (i >= 0 && i < visibleCount) {
                    if (isVertical) {
                        tileIndex = i;
                    } else {
                        // horizontal scrolling fills the grid column by column
                        int pageIndex = i / fittedLayout.rows;
                        int rowInPage = i % fittedLayout.rows;
                        if (pageIndex < fittedLayout.columns) {
                            tileIndex = rowInPage * fittedLayout.columns + pageIndex;
                        }
                    }
                }
            }
            if (tileIndex < 0) {
                continue;
            }
            computeCellRect(fittedLayout, tileIndex, cellRectF);
            Rect bounds = cellBounds;
            bounds.set(Math.round(cellRectF.left), Math.round(cellRectF.top), Math.round(cellRectF.right), Math.round(cellRectF.bottom));
            Rect inset = clipRect;
            // The rounded cell is copied into clipRect before drawing, leaving cellBounds
            // unchanged.
            LayoutUtils.copyRectTo(bounds, inset);
            // Color follows draw order i, not the remapped cell, so colors run in the same
            // sequence in both orientations.
            drawTile(canvas, inset, i);
        }
        // The special cell previews items past the visible tiles: up to 4 mini tiles for
        // four_grid, otherwise up to 3 stacked cards. They are colored as if they continued after
        // visibleCount.
        if (fittedLayout.hasSpecialSlot) {
            computeCellRect(fittedLayout, fittedLayout.specialIndex, cellRectF);
            Rect overflowBounds = new Rect(Math.round(cellRectF.left), Math.round(cellRectF.top),
                    Math.round(cellRectF.right), Math.round(cellRectF.bottom));
            // Example: with 10 items and 7 visible, 3 remain, so four_grid draws 3 tiles and the
            // stacked style draws 3 cards.
            int itemsBeyondVisible = Math.max(0, items.size() - visibleCount);
            int previewCount;
            if ("four_grid".equals(fittedLayout.gridStyle)) {
                previewCount = MathUtils.clamp(Math.max(0, itemsBeyondVisible), 0, 4);
                for (int k = 0; k < previewCount; k++) {
                    Rect gridRect = new Rect();
                    LayoutUtils.computeGridCellRect(overflowBounds, k, previewCount, gridRect);
                    drawTile(canvas, gridRect, visibleCount + k);
                }
            } else {
                previewCount = MathUtils.clamp(Math.max(0, itemsBeyondVisible), 0, 3);
                // Cards are drawn from last to first, so card 0 is painted last and sits on top.
                for (int p = previewCount - 1; p >= 0; p--) {
                    Rect overflowRect = new Rect();
                    LayoutUtils.computeStackedCardRect(overflowBounds, p, previewCount, overflowRect);
                    drawTile(canvas, overflowRect, visibleCount + p);
                }
            }
            if (previewCount <= 0) {
                // nothing left to preview: draw a chevron instead
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                strokePaint.setStrokeWidth((float) dpToPx(2.0f));
                strokePaint.setColor(accentColor);
                float centerX = overflowBounds.centerX();
                float centerY = overflowBounds.centerY();
                // Each arm reaches 22% of the cell's shorter side from the center, and the two
                // lines form a chevron pointing right.
                float arrowSize = Math.min(overflowBounds.width(), overflowBounds.height()) * 0.22f;
                canvas.drawLine(centerX - arrowSize, centerY - arrowSize, centerX + arrowSize, centerY, strokePaint);
                canvas.drawLine(centerX + arrowSize, centerY, centerX - arrowSize, centerY + arrowSize, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
            }
        }
        String title = getContext().getString(R.string.large_folder_preview_title);
        float titleX = (getWidth() - titlePaint.measureText(title)) / 2.0f;
        // The title baseline sits 22dp below the panel but at least 12dp above the view's bottom.
        // In the example above that is min(388, 304) = 304.
        float titleY = Math.min(getHeight() - (float) dpToPx(12.0f), previewRect.bottom + (float) dpToPx(22.0f));
        canvas.drawText(title, titleX, titleY, titlePaint);
    }

    public ClassicHomeLargeFolderPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Like the other constructors, this one runs init, so inflated views load settings too.
     */
    public ClassicHomeLargeFolderPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
