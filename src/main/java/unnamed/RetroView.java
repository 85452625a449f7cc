/*
 * Draws a retro launcher screen on a coarse cell grid and maps touches on it back to actions,
 * reading all of its state from the Renderer in drawer. onDraw sizes the grid with computeLayout,
 * then picks a screen from drawer.viewState: a snake game (9), the favorites carousel (3),
 * list-like screens (searches, menus, category browsing, manage) or, with no drawer or state 1, a
 * clock. Every screen gets the optional status row, the optional subtitle box and the soft-key
 * footer. The hit-test methods and updateScrollBounds rebuild the same layout, so touches resolve
 * against what was last drawn. updateScrollBounds also pushes the page size and scroll step into
 * the drawer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The view consumes no touches itself (onTouchEvent returns false); callers use the public
 * hit-test methods with view pixel coordinates instead.
 */
public final class RetroView extends View {

    /**
     * screenColor fills the background and inkColor draws the content; on a selected list row or
     * the snake head mark the two swap.
     */
    public ColorScheme2 palette = DefaultThemes.DEFAULT.scheme;
    /**
     * Passes the view width to computeSampleSize to get the cell size. SHARP draws straight onto
     * the view canvas and FINE picks the 72-unit favorite slot instead of 56.
     */
    public ImageQuality gridStyle = ImageQuality.DEFAULT;
    /**
     * Source of every screen state, list, query and selection; while null only the clock screen is
     * drawn and most hit tests return their "nothing hit" value.
     */
    public Renderer drawer;
    /**
     * Supplies the Drawable per item key that iconCache turns into a pixel mask; may be null, in
     * which case icons are looked up without a drawable.
     */
    public CallbackAdapter2 iconLoader;

    /**
     * Status text drawn in a box over the content. Because it also sets the layout's banner flag,
     * any change must be followed by updateScrollBounds, as clearStatusRunnable does.
     */
    public String subtitle;
    /** Posted by RetroKeyboardView.showStatus: drops the status text again. */
    public final Runnable clearStatusRunnable = () -> {
        subtitle = null;
        // Clearing the subtitle changes the cached layout's banner flag, so the list's pixel
        // bounds and the drawer's page size are rebuilt before listeners are told.
        updateScrollBounds();
        if (this.geometryListener != null) {
            this.geometryListener.run();
        }
        invalidate();
    };

    /**
     * When true and the screen is not the snake game, computeLayout reserves the status row with
     * signal and level icons.
     */
    public boolean enabled;

    /**
     * Holds the target canvas only for the duration of onDraw; it is set at the start of grid
     * drawing and cleared at the end.
     */
    public final LabelCanvas painter = new LabelCanvas();

    /**
     * Keeps the rounded clip path, the low-resolution offscreen bitmap and the save counts that
     * drawShadow uses after content drawing.
     */
    public final ShadowRenderer frameRenderer = new ShadowRenderer();
    public final IconMaskCache iconCache = new IconMaskCache(24);

    public final ClientBuilder pixelFont = new ClientBuilder();

    public final ThemeInstaller labelHelper = new ThemeInstaller(14);

    public final TaggedHolder3 listPainter = new TaggedHolder3(22);

    public final AdEventListener searchPainter = new AdEventListener(14);

    public final SnakeBoard snakeGrid = new SnakeBoard();
    public final ImageLoader layoutHelper = new ImageLoader(25, (byte) 0);
    public final ObjectPool assignPainter = new ObjectPool(14);
    /**
     * Four-int scratch rectangle (column, row, width, height in cells), filled by hitButton and
     * getScrollHandleBounds; its contents are only valid until the next call that fills it.
     */
    public final int[] buttonBounds = new int[4];

    /**
     * Seven-int scratch filled by ImageLoader.computeLayout for the favorites carousel hit tests:
     * icon column and row, slot size, name row, dots row and the first and last rows of the tap
     * band.
     */
    public final int[] tabBounds = new int[7];

    public final Rect scratchRect = new Rect();

    /**
     * Reused for each clock frame so drawing the time allocates no Date.
     */
    public final Date now = new Date();

    /**
     * Last CellGrid built by getCachedLayout, reused while width, height, cell size, status-row
     * flag and banner flag are unchanged.
     */
    public CellGrid layoutCache;

    /**
     * Snapshot of the system 24-hour setting and default locale that timeFormat and dateFormat
     * were built with; onDraw compares them to rebuild the formats after a settings change.
     */
    public boolean is24Hour;
    public Locale locale;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    /**
     * Only level and charging are read here: level -1 draws the four-step icon, otherwise level
     * picks how many blocks fill the box, and charging adds the small glyph.
     */
    public KeyboardSettings searchState = new KeyboardSettings(-1, false);
    /**
     * While macHolder equals the marker it is created with, the signal bars are skipped; otherwise
     * tagSize gives the number of filled bars.
     */
    public MacDigest loadState = new MacDigest(
            "omitted", -1, "not_read_yet", Collections.EMPTY_LIST);

    /**
     * Width and height the cached layout was built for; -1 forces a rebuild on first use.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;
    /**
     * Best snake score shown on the game screen, changed through setSnakeBest.
     */
    public int snakeBest;

    /**
     * Run after the subtitle is cleared, once the list bounds have been recomputed.
     */
    public Runnable geometryListener;

    /**
     * Pixel geometry of the list, written only by updateScrollBounds and read by itemAt and the
     * scrollbar methods: listOffset is the first list row in cells, listTop and listBottom are
     * pixel y limits, rowWidth is one 22-cell row in pixels and visibleRows is the page size.
     */
    public int listOffset;
    public int listTop;
    public int listBottom;
    public int rowWidth;
    public int visibleRows;

    public final DispatchTask8 gestures = new DispatchTask8(27, this);

    /**
     * Last values that were turned into strings, so the score, best and page labels are only
     * formatted again when their numbers change; -1 forces the first formatting.
     */
    public int lastSnakeScore = -1;
    public String snakeScoreText = "";
    public int lastSnakeBest = -1;
    public String snakeBestText = "";
    public int lastPage = -1;
    public int lastPageCount = -1;
    public String lastPageLabel = "";

    public RetroView(Context context) {
        super(context);
        // The board is its own segment painter's target. onDraw casts segments.target back to
        // SnakeBoard.
        snakeGrid.segmentPainter = new CallbackAdapter2(8, snakeGrid);
        // Builds the time and date formats before the first onDraw, which formats with them
        // unconditionally on the clock screen.
        updateFormats();
    }

    /**
     * Converts a cell rectangle [column, row, width, height] to pixels and tests the point against
     * it, half-open on the right and bottom edges.
     */
    public static boolean hitsBounds(CellGrid g, int[] bounds, int x, int y) {
        int left = g.columnToX(bounds[0]);
        int top = g.rowToY(bounds[1]);
        return x >= left && x < left + bounds[2] * g.cellSize && y >= top && y < top + bounds[3] * g.cellSize;
    }

    /**
     * Adds one touch area carrying the given label resource, with index 0; a labelRes of 0 adds
     * nothing.
     */
    public final void addItem(ArrayList out, String actionId,
                              int labelRes, int x, int y, int w, int h) {
        if (labelRes == 0) {
            return;
        }
        out.add(new KeyArea(actionId, x, y, w, h, resolveString(labelRes), 0, true));
    }

    /**
     * Tri-state result: TRUE when the point lies on the confirm label, FALSE on the cancel label,
     * null when neither is hit or no clear confirmation is showing. Both labels are laid out into
     * buttonBounds in turn, so the confirm test has to finish before the cancel layout overwrites
     * it.
     */
    public final Boolean hitButton(int x, int y) {
        if (!isConfirmingClear() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        CellGrid g = computeLayout();
        int[] bounds = buttonBounds;
        if (TaggedHolder3.computeLabelLayout(g, true, bounds) && hitsBounds(g, bounds, x, y)) {
            return Boolean.TRUE;
        }
        if (TaggedHolder3.computeLabelLayout(g, false, bounds) && hitsBounds(g, bounds, x, y)) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * The clear-favorites confirmation shows only in the manage state (viewState 4) while the
     * drawer's inputMode is 3.
     */
    public final boolean isConfirmingClear() {
        return drawer != null
                && drawer.viewState == 4
                && drawer.inputMode == 3;
    }

    /**
     * Builds the "current/total" badge from the drawer's visible items, or returns an empty string
     * when there are none.
     */
    public final String pageLabel() {
        int printed = drawer == null ? 0 : drawer.visibleItems.size();
        if (printed == 0) {
            return "";
        }
        Renderer lv = drawer;
        // On the favorites screen the position is favoriteIndex, or -1 when the drawer has no
        // items; elsewhere it is selectedIndex. Negative values clamp to 0, so with 10 items and
        // selectedIndex 4 the badge reads "5/10", and with selectedIndex -1 it reads "1/10".
        int current = Math.max(0, lv.viewState == 3
                ? (lv.itemCount() == 0 ? -1 : lv.favoriteIndex)
                : lv.selectedIndex);
        return formatPage(current + 1, printed);
    }

    /**
     * Only the free-text search header (viewState 6) has a tappable field; all other states report
     * no hit.
     */
    public final boolean hitsSearchField(int x, int y) {
        if (drawer == null || drawer.viewState != 6
                || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        CellGrid g = computeLayout();
        int row = g.headerRow;
        SearchHeaderLayout f = layoutSearch(g);
        Rect rect = scratchRect;
        // The field spans from fieldLeft to fieldRight and is 16 rows tall, starting at the header
        // row, matching the header rule line that onDraw puts at headerRow + 15.
        rect.set(g.columnToX(f.fieldLeft), g.rowToY(row), g.columnToX(f.fieldRight), g.rowToY(row + 16));
        return rect.contains(x, y);
    }

    /**
     * Chooses how the query fits in the search header. The result-count badge is right-aligned to
     * end at column cols - 2, and the query may use what lies left of the badge's 4-column gap,
     * less 23 columns.
     */
    public final SearchHeaderLayout layoutSearch(CellGrid g) {
        String q = drawer.currentQuery();
        String badge = pageLabel();
        int cols = g.columns;
        if (q == null) {
            q = "";
        }
        boolean hasBadge = badge != null && !badge.isEmpty();
        // A missing badge leaves badgeX at -1, which onDraw reads as "draw no badge".
        int badgeX = hasBadge ? cols - 2 - (int) GlyphMetrics.measureSpacing(badge == null ? 0 : badge.length(), 1.0F) : -1;
        int hitsX = hasBadge ? badgeX - 4 : cols - 2;
        // Example: with 120 columns and no badge, hitsX is 118 and the query gets at most 95
        // columns; a badge starting at column 100 leaves 96 - 23 = 73.
        int qMax = Math.max(0, hitsX - 23);
        float maxWidth = qMax;
        int qLen = q.length();
        // Tries the whole query at scale 2 first, then at scale 1, before cutting it.
        if (GlyphMetrics.measureSpacing(qLen, 2.0F) <= maxWidth) {
            return new SearchHeaderLayout(2, 0, qLen, 2, badgeX, false);
        }
        if (GlyphMetrics.measureSpacing(qLen, 1.0F) <= maxWidth) {
            return new SearchHeaderLayout(1, 0, qLen, 2, badgeX, false);
        }
        // Longest tail of the query that still fits after the ellipsis
        int fit = 0;
        // Counts the characters at scale 1 that still fit next to the 6-column ellipsis. The
        // result keeps the last fit characters, starting at index qLen - fit, so the newest typing
        // stays visible.
        while (fit < qLen
                && GlyphMetrics.measureSpacing(fit + 1, 1.0F) + 6.0F <= maxWidth) {
            fit++;
        }
        return new SearchHeaderLayout(1, qLen - fit, fit, 8, badgeX, true);
    }

    /**
     * Returns -1 or 1 when a touch in the 12-row header band lands in the left or right third of
     * the grid, for cycling categories. It returns 0 in the middle third, outside the band, or
     * when the filter has at most one entry.
     */
    public final int carouselDirection(int x, int y) {
        if (!isBrowsing() || drawer.categoryFilter.getSize() <= 1
                || getWidth() <= 0 || getHeight() <= 0) {
            return 0;
        }
        CellGrid g = computeLayout();
        int a = g.cellSize;
        // floorDiv keeps points above or left of the grid origin negative, so the margin never
        // counts as row or column 0.
        int row = Math.floorDiv(y - g.originY, Math.max(1, a));
        if (row < g.headerRow || row >= g.headerRow + 12) {
            return 0;
        }
        // Multiplying the column by 3 compares it against thirds without dividing: with 120
        // columns, column 39 gives 117 (left), 40 gives 120 (middle) and 80 gives 240 (right). A
        // negative column from the left margin also yields -1.
        int tab = Math.floorDiv(x - g.originX, Math.max(1, a)) * 3;
        return tab < g.columns ? -1 : (tab >= g.columns * 2 ? 1 : 0);
    }

    /**
     * On the favorites carousel, a tap inside the vertical band tab[5]..tab[6] returns -1 left of
     * the icon slot and 1 right of it up to the last column. Taps on the slot itself, outside the
     * band, or with fewer than two favorites give 0.
     */
    public final int edgeTapDirection(int x, int y) {
        if (!isFavorites() || drawer.itemCount() <= 1 || getWidth() <= 0 || getHeight() <= 0) {
            return 0;
        }
        CellGrid g = computeLayout();
        int a = g.cellSize;
        // Must use the same slot size as onDraw so the hit area matches the drawn carousel.
        int gridSize = this.gridStyle == ImageQuality.FINE ? 72 : 56;
        int[] tab = tabBounds;
        ImageLoader.computeLayout(g, gridSize, tab);
        int lw = g.columns;
        int col = Math.floorDiv(x - g.originX, Math.max(1, a));
        int row = Math.floorDiv(y - g.originY, Math.max(1, a));
        // tab[6] is exclusive, so the band covers rows tab[5] to tab[6] - 1.
        if (row < tab[5] || row >= tab[6]) {
            return 0;
        }
        if (col >= 0 && col < tab[0]) {
            return -1;
        }
        return (col >= tab[0] + tab[2] && col < lw) ? 1 : 0;
    }

    /**
     * True when the touch falls inside the square that starts at tab[0], tab[1] and is tab[2]
     * cells on each side, where onDraw draws the selected favorite's icon or outline. It is false
     * when no favorite is selected.
     */
    public final boolean hitsPageDots(int x, int y) {
        if (!isFavorites() || drawer.selectedFavorite() == null
                || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        CellGrid g = computeLayout();
        int a = g.cellSize;
        int gridSize = this.gridStyle == ImageQuality.FINE ? 72 : 56;
        int[] tab = tabBounds;
        ImageLoader.computeLayout(g, gridSize, tab);
        int col = Math.floorDiv(x - g.originX, Math.max(1, a));
        int row = Math.floorDiv(y - g.originY, Math.max(1, a));
        return col >= tab[0] && col < tab[0] + tab[2]
                && row >= tab[1] && row < tab[1] + tab[2];
    }

    /**
     * List-like screens are every drawer state except 1 (clock), 9 (snake) and 3 (favorites).
     */
    public final boolean hasListContent() {
        return drawer != null
                && drawer.viewState != 1
                && drawer.viewState != 9
                && drawer.viewState != 3;
    }

    /**
     * States 6 and 7 are the two search headers; they also move the list's first row through
     * listTopRow.
     */
    public final boolean isSearching() {
        return drawer != null
                && (drawer.viewState == 6
                    || drawer.viewState == 7);
    }

    /**
     * States 2 and 5 show the category-browsing header; only these read categoryIndex in
     * getDefaultTitle.
     */
    public final boolean isBrowsing() {
        return drawer != null
                && (drawer.viewState == 2 || drawer.viewState == 5);
    }

    public final boolean isFavorites() {
        return drawer != null && drawer.viewState == 3;
    }

    public final String resolveString(int id) {
        return getContext().getString(id);
    }

    /** Maps a touch in the footer row to the soft-key zone under it. */
    public final String softKeyAt(int x, int y) {
        // Only touches at or below the footer row count. The left third of the columns maps to
        // "soft_left", the middle to "center" and the rest to "soft_right", with the same times-3
        // comparison as carouselDirection. Here integer division truncates toward zero, so a
        // slightly negative offset still falls in the left third.
        if (drawer != null && getWidth() > 0 && getHeight() > 0) {
            CellGrid g = computeLayout();
            if (y >= g.rowToY(g.footerRow) && y <= getHeight()) {
                int third = (x - g.originX) / Math.max(1, g.cellSize) * 3;
                int cols = g.columns;
                if (third < cols) {
                    return "soft_left";
                }
                if (third < cols * 2) {
                    return "center";
                }
                return "soft_right";
            }
        }
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Checked every frame because the 24-hour setting and locale can change while the view is
        // alive, and the cached formats would otherwise keep the old pattern.
        if (is24Hour != DateFormat.is24HourFormat(getContext())
                || !Locale.getDefault().equals(locale)) {
            updateFormats();
        }

        CellGrid g = computeLayout();
        int listHeight = g.listBottom;
        int cellSize = g.cellSize;
        int lw = g.columns;
        boolean sharp = this.gridStyle == ImageQuality.SHARP;
        float density = getResources().getDisplayMetrics().density;
        ColorScheme2 p = this.palette;

        ShadowRenderer frame = this.frameRenderer;
        Paint fp = frame.strokePaint;
        // The save count is stored in frame so drawing after this method can unwind the rounded
        // clip taken next.
        frame.saveCount = canvas.save();
        Path clip = frame.outlinePath;
        // cachedMode and cachedFlags hold the width and height the rounded path was built for; the
        // path is rebuilt only when the size changes. The corner radius is 4dp.
        if (w != frame.cachedMode || h != frame.cachedFlags) {
            clip.reset();
            float r = density * 4.0F;
            clip.addRoundRect(0.0F, 0.0F, w, h, r, r, Path.Direction.CW);
            frame.cachedMode = w;
            frame.cachedFlags = h;
        }
        canvas.clipPath(clip);
        fp.setStyle(Paint.Style.FILL);
        fp.setColor(p.screenColor);

        // Records in frame whether content goes straight onto the scaled view canvas, together
        // with saveCountBase for that case.
        frame.hasSavedState = sharp;
        int rows = g.rows;
        Canvas grid;
        // A grid with no columns or rows just gets a flat background and skips all content
        // drawing.
        if (lw <= 0 || rows <= 0) {
            canvas.drawRect(0.0F, 0.0F, w, h, fp);
            grid = null;
        } else if (sharp) {
            canvas.drawRect(0.0F, 0.0F, w, h, fp);
            grid = canvas;
            frame.saveCountBase = canvas.save();
            canvas.translate(g.originX, g.originY);
            float scale = cellSize;
            canvas.scale(scale, scale);
        } else {
            // Pixel mode: fills the margins outside the grid with the paint set above, then fills
            // small squares where the grid reaches into the rounded corners. The inset is
            // ceil(4dp) + 1 pixels, for example 9 pixels at density 2.
            int x1 = g.originX;
            int y1 = g.originY;
            int x2 = lw * cellSize + x1;
            int inset = (int) Math.ceil(density * 4.0F) + 1;
            frame.fillRectIfValid(canvas, 0, 0, w, y1);
            int y2 = rows * cellSize + y1;
            frame.fillRectIfValid(canvas, 0, y2, w, h);
            frame.fillRectIfValid(canvas, 0, y1, x1, y2);
            frame.fillRectIfValid(canvas, x2, y1, w, y2);
            // The min and max calls keep the corner squares inside the grid when the grid is
            // smaller than the inset, so the fills never get negative sizes.
            int gsx1 = Math.min(inset, x2);
            int gsy1 = Math.min(inset, y2);
            int gsx2 = Math.max(w - inset, Math.max(x1, gsx1));
            int gsy2 = Math.max(h - inset, Math.max(y1, gsy1));
            frame.fillRectIfValid(canvas, x1, y1, gsx1, gsy1);
            frame.fillRectIfValid(canvas, gsx2, y1, x2, gsy1);
            frame.fillRectIfValid(canvas, x1, gsy2, gsx1, y2);
            frame.fillRectIfValid(canvas, gsx2, gsy2, x2, y2);
            // The offscreen bitmap holds one pixel per cell (lw by rows) and is recreated, with
            // its canvas and pixel buffer, only when the grid size changes.
            Bitmap bm = frame.sourceBitmap;
            if (bm == null || bm.getWidth() != lw || frame.sourceBitmap.getHeight() != rows) {
                frame.sourceBitmap = Bitmap.createBitmap(lw, rows, Bitmap.Config.ARGB_8888);
                frame.sourceCanvas = new Canvas(frame.sourceBitmap);
                frame.sourceCanvas.setDrawFilter(frame.drawFilter);
                frame.pixels = new int[rows * lw];
            }
            grid = frame.sourceCanvas;
            // Erased to the screen color each frame because content is only drawn on top of the
            // previous frame.
            frame.sourceBitmap.eraseColor(p.screenColor);
        }

        // From here on all coordinates are in cells, since grid is either the scaled canvas or the
        // cell bitmap.
        if (grid != null) {
            LabelCanvas lcd = this.painter;
            lcd.canvas = grid;
            Paint fill = lcd.fillPaint;
            // Fills stay hard-edged in both modes; text is anti-aliased only in sharp mode, where
            // a cell spans many device pixels.
            fill.setAntiAlias(false);
            fill.setDither(false);
            Paint txt = lcd.textPaint;
            txt.setAntiAlias(sharp);
            txt.setSubpixelText(sharp);
            txt.setLinearText(false);
            txt.setDither(false);

            // The status row draws signal bars from loadState on the left and the level icon from
            // searchState on the right, along the top rows.
            boolean header = g.statusBar;
            int statusRow = g.footerRow;
            int headerRow = g.headerRow;
            if (header) {
                MacDigest ls = this.loadState;
                KeyboardSettings cs = this.searchState;
                boolean omitted = "omitted".equals((String) ls.macHolder);
                if (!omitted) {
                    int bars = ls.tagSize;
                    int ss = p.inkColor;
                    // Four bar slots sit at columns 1, 4, 7 and 10. Slots below the bar count are
                    // drawn with heights from SIGNAL_BAR_HEIGHTS, bottom-aligned at row 8. The
                    // others are drawn as a one-row stub at row 7.
                    for (int cSec = 0; cSec < 4; cSec++) {
                        int xC = cSec * 3 + 1;
                        if (cSec < bars) {
                            int r = ClientBuilder.SIGNAL_BAR_HEIGHTS[cSec];
                            lcd.fillRect(xC, 8 - r, 2, r, ss);
                        } else {
                            lcd.fillRect(xC, 7, 2, 1, ss);
                        }
                    }
                }
                int icons = p.inkColor;
                // A 15×6 outline with a 1×2 nub on its right side, ending two columns from the
                // right edge.
                lcd.strokeRect(lw - 18, 1, 15, 6, icons);
                lcd.fillRect(lw - 3, 3, 1, 2, icons);
                if (cs.level != -1) {
                    // Converts level to 1..4 filled 2×2 blocks by rounding up in steps of 25:
                    // level 60 gives 84 / 25 = 3, level 0 still gives 1 and level 100 gives 4.
                    int bars = cs.level == -1 ? 0 :
                            Math.max(1, Math.min(4, (cs.level + 24) / 25));
                    for (int b = 0; b < bars && b < 4; b++) {
                        lcd.fillRect(b * 3 + (lw - 16), 3, 2, 2, icons);
                    }
                } else {
                    // With level -1, four one-row steps rising from row 5 to row 2 are drawn
                    // inside the box instead of blocks.
                    for (int bar = 0; bar < 4; bar++) {
                        lcd.fillRect(bar * 3 + (lw - 17), 5 - bar, 3, 1, icons);
                    }
                }
                // The charging glyph is 3 columns by 5 rows from STATUS_GLYPH, where bit 2 of each
                // row is the leftmost column, drawn at column lw - 23.
                if (cs.charging) {
                    int bx = lw - 23;
                    for (int by = 0; by < 5; by++) {
                        for (int bix = 0; bix < 3; bix++) {
                            if ((ClientBuilder.STATUS_GLYPH[by] & (1 << (2 - bix))) != 0) {
                                lcd.fillRect(bx + bix, 1 + by, 1, 1, icons);
                            }
                        }
                    }
                }
            }
            Renderer lv = this.drawer;
            // Snake screen: the game object is taken from the drawer's gesture tracker, and a null
            // game still draws the score line with a score of 0.
            if (lv != null && lv.viewState == 9) {
                GestureTracker gs = lv.gestureTracker;
                MiscTileHelper game = gs == null ? null : (MiscTileHelper) gs.gesture;
                int score = game == null ? 0 : game.lastSize;
                // Formatting the resource strings only when the numbers change avoids building new
                // strings on every frame of the game.
                if (score != lastSnakeScore) {
                    lastSnakeScore = score;
                    snakeScoreText = getContext().getString(
                            com.lanravik.launcher.R.string.retro_snake_score, Integer.valueOf(score));
                }
                int best = this.snakeBest;
                if (best != lastSnakeBest) {
                    lastSnakeBest = best;
                    snakeBestText = getContext().getString(
                            com.lanravik.launcher.R.string.retro_snake_best, Integer.valueOf(this.snakeBest));
                }
                String scoreText = snakeScoreText;
                String bestText = snakeBestText;
                String banner = null;
                if (game != null) {
                    // Gesture state ordinal 2 shows the paused banner, and 3 shows the won banner
                    // when outcome is 3 or the game-over banner otherwise. Any other state shows
                    // no banner.
                    int gState = MathUtils.ordinalOf(lv.gestureState());
                    if (gState == 2) {
                        banner = resolveString(com.lanravik.launcher.R.string.retro_snake_paused);
                    } else if (gState == 3) {
                        banner = resolveString(game.outcome == 3
                                ? com.lanravik.launcher.R.string.retro_snake_won
                                : com.lanravik.launcher.R.string.retro_snake_game_over);
                    }
                }
                SnakeBoard sn = snakeGrid;
                int fg = p.inkColor;
                // Score sits left and best sits right, each limited to half the width less 6
                // columns; best is right-aligned by its measured width.
                int topTextCols = (lw - 6) / 2;
                lcd.drawText(scoreText, 2, 1, topTextCols, 1, fg);
                lcd.drawText(bestText, lw - 2 - Math.min(topTextCols, lcd.textWidth(1, bestText)), 1,
                        topTextCols, 1, fg);
                if (game != null) {
                    int boardHeight = statusRow - 14;
                    // The board is always 20 cells square, each at least 2 units wide. Example:
                    // with lw 120 and statusRow 150, boardHeight is 136, the cell size is min(112,
                    // 136) / 20 = 5, and the board is 100 units wide at left 10 and top max(0, 18)
                    // + 11 = 29.
                    int side = (sn.cellSize = Math.max(2, Math.min(lw - 8, boardHeight) / 20)) * 20;
                    sn.left = (lw - side) / 2;
                    sn.top = Math.max(0, (boardHeight - side) / 2) + 11;

                    // Two outlines one and two units outside the board form the frame, so the
                    // board needs a 2-unit margin, which the lw - 8 limit leaves.
                    for (int m = 1; m <= 2; m++) {
                        int frameSize = m * 2 + side;
                        lcd.strokeRect(sn.left - m, sn.top - m, frameSize, frameSize, fg);
                    }
                    // The board temporarily holds the painter and palette so the segment loop can
                    // draw through segments.target; both are cleared after drawing so no canvas
                    // outlives the frame.
                    sn.painter = lcd;
                    sn.palette = p;
                    // drawnSegments counts segments in deque order, and count 0 identifies the
                    // first segment, which gets the head mark.
                    sn.drawnSegments = 0;
                    CallbackAdapter2 segments = (CallbackAdapter2) sn.segmentPainter;
                    // segments.target is the SnakeBoard set up in the constructor, so board and sn
                    // are the same object here. Each cell is drawn one unit smaller than its
                    // pitch, leaving a one-unit gap between segments.
                    for (GridPoint point : (ArrayDeque<GridPoint>) game.second) {
                        int px = point.x;
                        int py = point.y;
                        SnakeBoard board = (SnakeBoard) segments.target;
                        int left = board.left;
                        int cell = board.cellSize;
                        int sx = px * cell + left;
                        int sy = py * cell + board.top;
                        int inner = cell - 1;
                        ((LabelCanvas) board.painter).fillRect(sx, sy, inner, inner, ((ColorScheme2) board.palette).inkColor);
                        // The first segment drawn is the head and gets a hollow mark
                        if (board.drawnSegments == 0 && inner >= 4) {
                            LabelCanvas headPainter = (LabelCanvas) board.painter;
                            int mark = cell - 3;
                            headPainter.strokeRect(sx + 1, sy + 1, mark, mark, ((ColorScheme2) board.palette).screenColor);
                        }
                        board.drawnSegments++;
                    }
                    // Food is an outlined square with a centered dot: 1 unit for odd sizes, 2 for
                    // even. The dot is only drawn from size 4 up; for example size 4 gives a
                    // 2-unit dot offset by 1.
                    GridPoint food = (GridPoint) game.bottomGradient;
                    if (food != null) {
                        int fx = food.x * sn.cellSize + sn.left;
                        int fy = food.y * sn.cellSize + sn.top;
                        int size = sn.cellSize - 1;
                        lcd.strokeRect(fx, fy, size, size, fg);
                        int dot;
                        if (size % 2 == 1) {
                            dot = 1;
                        } else {
                            dot = 2;
                        }
                        if (size >= 4) {
                            int off = (size - dot) / 2;
                            lcd.fillRect(fx + off, fy + off, dot, dot, fg);
                        }
                    }
                    // The banner box is 13 rows tall, centered on the board's middle row, and as
                    // wide as the text (at most side - 6) plus 8 for padding and border.
                    if (banner != null) {
                        int textMax = side - 6;
                        int labelWidth = Math.min(textMax, lcd.textWidth(1, banner)) + 8;
                        int boxX = (lw - labelWidth) / 2;
                        int mid = side / 2 + sn.top;
                        int boxY = mid - 6;

                        lcd.fillRect(boxX, boxY, labelWidth, 13, p.screenColor);
                        lcd.strokeRect(boxX, boxY, labelWidth, 13, p.inkColor);
                        lcd.drawText(banner, boxX + 4, mid - 3, textMax, 1, p.inkColor);
                    }
                    sn.painter = null;
                    sn.palette = null;
                }
            } else {
                IconMaskCache cache = this.iconCache;
                // Favorites carousel: title and pager in the header, then the selected favorite's
                // icon, name, position dots and arrows, laid out by ImageLoader.computeLayout into
                // layoutHelper.slots.
                if (isFavorites()) {
                    int count = this.drawer.itemCount();
                    Renderer favorites = this.drawer;
                    // favoriteIndex is used only in state 3, which isFavorites already guarantees;
                    // -1 would clamp to 0.
                    int index = Math.max(0, favorites.viewState == 3 ? favorites.favoriteIndex : -1);
                    String title = resolveString(com.lanravik.launcher.R.string.retro_label_favorites);
                    String pager = count == 0 ? "" : formatPage(index + 1, count);
                    ThemeInstaller.drawLabel(painter, g, title, pager, p);
                    CellInfo sel = this.drawer.selectedFavorite();
                    int gridSize = this.gridStyle == ImageQuality.FINE ? 72 : 56;
                    CallbackAdapter2 il = this.iconLoader;
                    String emptyMsg = resolveString(com.lanravik.launcher.R.string.retro_favorites_empty);
                    int[] tab = (int[]) layoutHelper.slots;
                    ImageLoader.computeLayout(g, gridSize, tab);
                    int carousel = p.inkColor;
                    // With no selected favorite, the empty message is centered horizontally and
                    // vertically in the tap band.
                    if (sel == null) {
                        int hw = lw - 4;
                        int d = Math.min(hw, lcd.textWidth(1, emptyMsg));
                        int ty = (tab[5] + tab[6]) / 2 - 4;
                        lcd.drawText(emptyMsg, (lw - d) / 2, ty, hw, 1, carousel);
                    } else {
                        String favId = sel.key;
                        int slot = tab[2];
                        // Kind 1 favorites get an icon mask scaled to the slot size; any other
                        // kind gets an empty outlined square.
                        if (sel.kind == 1) {
                            boolean[] mask = cache.iconMask(favId, il == null ? null : il.getDrawable(favId), slot);
                            if (mask != null) {
                                lcd.drawMask(mask, slot, tab[0], tab[1], carousel);
                            }
                        } else {
                            lcd.strokeRect(tab[0], tab[1], slot, slot, carousel);
                        }
                        // Falls back to the key when the favorite has no label.
                        String name = sel.label;
                        if (name == null) {
                            name = favId;
                        }
                        int hw = lw - 4;
                        lcd.drawText(name, (lw - Math.min(hw, lcd.textWidth(1, name))) / 2, tab[3],
                                hw, 1, carousel);

                        int dots = tab[4];
                        // Each dot is 3 wide on a 5-unit pitch, so count dots span count * 5 - 2.
                        // With 4 favorites and lw 120 the span is 18 and the dots start at columns
                        // 51, 56, 61 and 66. They are skipped when they would not fit in lw - 4.
                        int span = count * 5 - 2;
                        if (count > 0 && span <= hw) {
                            int dx = (lw - span) / 2;
                            for (int k = 0; k < count; k++) {
                                int x = k * 5 + dx;
                                if (k == index) {
                                    lcd.fillRect(x, dots, 3, 3, carousel);
                                } else {
                                    lcd.strokeRect(x, dots, 3, 3, carousel);
                                }
                            }
                        }
                        // Arrows only appear when there is somewhere to move, i.e. with at least
                        // two favorites.
                        if (count > 1) {
                            int arrowY = ConcatHelpers.scaledOffset(slot, 14, 2, tab[1]);
                            lcd.drawTextRange("\u25c0", 0, 1, 2, arrowY, 2, carousel);
                            lcd.drawTextRange("\u25b6", 0, 1, lw - 2 - lcd.textWidth(2, "\u25b6"), arrowY, 2,
                                    carousel);
                        }
                    }
                } else if (hasListContent()) {
                    Renderer current = this.drawer;
                    int viewState = current.viewState;
                    // Free-text search header: the query placed by layoutSearch, a 4×12 caret
                    // block, the 12×8 search glyph, the result badge and a rule line below.
                    if (viewState == 6) {
                        SearchHeaderLayout f = layoutSearch(g);
                        String query = this.drawer.currentQuery();
                        String hits = pageLabel();
                        int fg = p.inkColor;
                        if (f.ellipsized) {
                            lcd.drawTextRange("\u2026", 0, 1, 2, headerRow + 4, 1, fg);
                        }
                        // Scale-2 text starts one row below the header top and scale-1 text starts
                        // four rows below, which puts both in the same band.
                        int ty = headerRow + (f.scale == 2 ? 1 : 4);
                        lcd.drawTextRange(query, f.start, query.length(), f.textX, ty, f.scale, fg);
                        lcd.fillRect(f.caretX, headerRow + 2, 4, 12, fg);
                        int gx = f.iconX;
                        int gy = headerRow + 4;
                        // Draw the 12x8 search glyph one horizontal run at a time
                        for (int y = 0; y < 8; y++) {
                            int xi = -1;
                            // x runs one past the last bit so that a run reaching the glyph's
                            // right edge is closed and drawn; bit 11 of each row is the leftmost
                            // column.
                            for (int x = 0; x <= 12; x++) {
                                boolean on = x < 12
                                        && (SearchHeaderLayout.SEARCH_ICON[y] & (1 << (11 - x))) != 0;
                                if (on && xi < 0) {
                                    xi = x;
                                } else if (!on && xi >= 0) {
                                    lcd.fillRect(gx + xi, gy + y, x - xi, 1, fg);
                                    xi = -1;
                                }
                            }
                        }
                        if (f.badgeX >= 0) {
                            lcd.drawText(hits, f.badgeX, gy, Integer.MAX_VALUE, 1, fg);
                        }
                        // The rule at headerRow + 15 closes the 16-row header that hitsSearchField
                        // tests against.
                        lcd.fillRect(0, headerRow + 15, g.columns, 1, fg);
                    } else if (viewState == 7) {
                        String query = current.currentQuery();
                        String hint = resolveString(
                                com.lanravik.launcher.R.string.retro_search_hint);
                        int fg = p.inkColor;
                        int hw = lw - 10;
                        int textStart;
                        if (query.isEmpty()) {
                            lcd.drawText(hint, 9, headerRow + 4, lw - 11, 1, fg);
                            textStart = 2;
                        } else {
                            int cy = headerRow + 4;
                            Paint textPaint = lcd.textPaint;
                            Paint.FontMetrics metrics = lcd.fontMetrics;
                            int textWidth;
                            // Queries the pixel font can draw use it at scale 1; others go through
                            // the system font at size 11. In both cases a query that is too wide
                            // keeps only its tail behind an ellipsis.
                            if (!query.isEmpty() && hw > 0) {
                                if (GlyphMetrics.isPixelRenderable(query)) {
                                    int length = query.length();
                                    if (!(GlyphMetrics.measureSpacing(length, 1.0F) <= hw)) {
                                        int tailMax = lw - 16;
                                        int fit = 0;
                                        // Counts how many scale-1 characters fit in lw - 16
                                        // columns; the tail starts at column 8, after the ellipsis
                                        // at column 2.
                                        while (GlyphMetrics.measureSpacing(fit + 1, 1.0F) <= tailMax) {
                                            fit++;
                                        }
                                        lcd.drawTextRange("\u2026", 0, 1, 2, cy, 1, fg);
                                        lcd.drawTextRange(query, length - fit, length, 8, cy, 1, fg);
                                        textWidth = 6 + (int) GlyphMetrics.measureSpacing(fit, 1.0F);
                                    } else {
                                        lcd.drawTextRange(query, 0, length, 2, cy, 1, fg);
                                        textWidth = (int) GlyphMetrics.measureSpacing(length, 1.0F);
                                    }
                                } else {
                                    // Fall back to the system font for text the pixel font cannot show
                                    Paint paint = lcd.textPaint;
                                    paint.setColor(fg);
                                    paint.setTextSize(11.0F);
                                    // Font metrics are fetched again only when the text size
                                    // differs from the one they were last read for.
                                    if (11.0F != lcd.cachedTextSize) {
                                        paint.getFontMetrics(metrics);
                                        lcd.cachedTextSize = 11.0F;
                                    }
                                    float center = 3.5F + cy;
                                    float baseline = NumberUtils.centerBaseline(metrics.ascent, metrics.descent, 2.0F,
                                            center);
                                    float measured = textPaint.measureText(query);
                                    float maxWidth = hw;
                                    if (measured <= maxWidth) {
                                        lcd.canvas.drawText(query, 2.0F, baseline, textPaint);
                                        textWidth = (int) Math.ceil(measured);
                                    } else {
                                        float ellipsisWidth = textPaint.measureText("\u2026");
                                        // breakText with measureForwards false counts characters
                                        // from the end of the query, so the tail that fits after
                                        // the ellipsis is the part drawn.
                                        int tail = textPaint.breakText(query, false,
                                                Math.max(0.0F, maxWidth - ellipsisWidth), null);
                                        lcd.canvas.drawText("\u2026", 2.0F, baseline, textPaint);
                                        lcd.canvas.drawText(query, query.length() - tail, query.length(),
                                                2.0F + ellipsisWidth, baseline, textPaint);
                                        textWidth = (int) Math.ceil(textPaint.measureText(query,
                                                query.length() - tail, query.length()) + ellipsisWidth);
                                    }
                                }
                            } else {
                                textWidth = 0;
                            }
                            // The caret goes 4 columns past the end of the text; with an empty
                            // draw width it still lands at column 4.
                            textStart = textWidth + 4;
                        }
                        lcd.fillRect(textStart, headerRow + 3, 4, 9, fg);
                        lcd.fillRect(0, headerRow + 15, g.columns, 1, fg);
                    } else if (viewState == 8) {
                        int flow;
                        if (viewState == 8) {
                            flow = current.menuState.count;
                        } else {
                            flow = 0;
                        }
                        if (flow == 2) {
                            String title = resolveString(
                                    com.lanravik.launcher.R.string.retro_assign_title);
                            ObjectPool.drawMenu(lcd, g, title, null,
                                    this.iconLoader, this.iconCache, "", p);
                        } else {
                            String menuTitle;
                            if (viewState == 8) {
                                menuTitle = current.menuState.value;
                            } else {
                                menuTitle = null;
                            }
                            String title = menuTitle == null ? "" : menuTitle;
                            String pager = viewState == 8 ? current.menuState.subtitle : null;
                            String key = flow == 3 ? pageLabel() : "";
                            ObjectPool.drawMenu(lcd, g, title, pager, this.iconLoader,
                                    this.iconCache, key, p);
                        }
                    } else if (isBrowsing()) {
                        String category;
                        // In state 5 a non-empty query becomes the header title; otherwise the
                        // selected category title, or the last query, is used.
                        if (viewState == 5 && !this.drawer.currentQuery().isEmpty()) {
                            category = this.drawer.currentQuery();
                        } else {
                            category = getDefaultTitle();
                        }
                        String pager = pageLabel();
                        // With more than one category the header shows ◀ title ▶ so the edge taps
                        // from carouselDirection have visible targets; otherwise the plain label
                        // header is used.
                        boolean cycled = this.drawer.categoryFilter.getSize() > 1;
                        if (!cycled) {
                            ThemeInstaller.drawLabel(lcd, g, category, pager, p);
                        } else {
                            int cols = g.columns;
                            int hy = headerRow + 2;
                            int fg = p.inkColor;
                            // The title may use what is left after the left arrow, the right arrow
                            // and, when present, the badge with a 4-column gap. drawText returns
                            // the width actually drawn, so the right arrow sits 2 columns after
                            // the real end of the title.
                            int dw = pager == null ? 0 : lcd.textWidth(1, pager);
                            if (dw > 0) {
                                lcd.drawText(pager, cols - 2 - dw, hy,
                                        Integer.MAX_VALUE, 1, fg);
                            }
                            int pw = lcd.textWidth(1, "\u25b6");
                            lcd.drawTextRange("\u25c0", 0, 1, 2, hy, 1, fg);
                            int textX = pw + 4;
                            int endX = textX
                                    + lcd.drawText(category, textX, hy,
                                            cols - 2 - textX - (pw + 2) - (dw > 0 ? dw + 4 : 0), 1, fg)
                                    + 2;
                            lcd.drawTextRange("\u25b6", 0, 1, endX, hy, 1, fg);
                            lcd.fillRect(0, headerRow + 11, cols, 1, fg);
                        }
                    } else {
                        // The remaining list states get the manage title in state 4 and an empty
                        // title otherwise, with the page badge on the right.
                        Renderer manage = this.drawer;
                        int manageTitle = manage == null || manage.viewState != 4
                                ? 0 : com.lanravik.launcher.R.string.retro_label_manage;
                        String title = manageTitle == 0 ? "" : resolveString(manageTitle);
                        String pager = pageLabel();
                        ThemeInstaller.drawLabel(painter, g, title, pager, p);
                    }

                    // The list starts lower under the search headers; rows are 22 units tall,
                    // matching rowWidth in updateScrollBounds.
                    int listTop = g.listTopRow(isSearching());
                    if (!this.drawer.visibleItems.isEmpty()) {
                        int visibleRows = Math.max(0, (listHeight - g.listTopRow(isSearching())) / 22);
                        Renderer list = this.drawer;
                        CallbackAdapter2 il = this.iconLoader;
                        boolean showIcons = viewState != 8;
                        List<CellInfo> items = list.visibleItems;
                        // scrollOffset is in device pixels, so a row's pixel height is cellSize *
                        // 22 and each row's unit y is found by floor division by the cell size.
                        int rowHeight = cellSize * 22;
                        int scroll = list.scrollOffset;
                        boolean hasScroll = items.size() > visibleRows && visibleRows > 0;
                        // When the list overflows, 4 columns on the right are reserved for the
                        // scrollbar track and thumb.
                        int listCols = hasScroll ? lw - 4 : lw;
                        int textX = showIcons ? 21 : 4;
                        int listClip = lcd.canvas.save();
                        lcd.canvas.clipRect(0, listTop, lw, listHeight);
                        String selectedId = list.currentSelectionId();
                        // Starts at the first row that can still be on screen. Example: cellSize 4
                        // gives rowHeight 88, and scroll 100 starts at row 1 at y = floorDiv(-12,
                        // 4) = -3 units above listTop. The clip rect hides the part above the
                        // list, and the loop stops at the first row below listHeight.
                        for (int i = Math.max(0, scroll / rowHeight); i < items.size(); i++) {
                            int y = Math.floorDiv(i * rowHeight - scroll, cellSize) + listTop;
                            if (y >= listHeight) {
                                break;
                            }
                            CellInfo o = items.get(i);
                            String actionId = o.key;
                            boolean selected = actionId.equals(selectedId);
                            // The selected row, matched by key against the drawer's selection id,
                            // is filled with ink and drawn in the screen color.
                            int fg = selected ? p.screenColor : p.inkColor;
                            if (selected) {
                                lcd.fillRect(0, y, listCols, 22, p.inkColor);
                            }
                            if (showIcons) {
                                Drawable br = il == null ? null : il.getDrawable(actionId);
                                boolean[] mask = cache.iconMask(actionId, br, 16);
                                if (mask != null) {
                                    lcd.drawMask(mask, 16, 2, y + 3, fg);
                                }
                            }
                            String text = o.label == null ? actionId : o.label;
                            int textWidth = lcd.drawText(text, textX, y + 7,
                                    listCols - textX - 2, 1, fg);
                            // Kind 5 rows get a pattern laid over the drawn text width, 11 rows
                            // tall starting 5 below the row top.
                            if (o.kind == 5) {
                                int uy = y + 5;
                                lcd.fillPattern(textX, uy, textWidth, 11,
                                        selected ? p.inkColor : p.screenColor);
                            }
                        }
                        // Restores the save taken before the list clip so the scrollbar and later
                        // overlays can draw outside the list area.
                        lcd.canvas.restoreToCount(listClip);
                        if (hasScroll) {
                            int total = items.size();
                            int thumbColor = p.inkColor;
                            int[] thumb = (int[]) listPainter.secondary;
                            // The thumb rectangle from computeScrollThumb is drawn over a 3-column
                            // patterned track running the full list height.
                            if (TaggedHolder3.computeScrollThumb(g, listTop, total, visibleRows, scroll, thumb)) {
                                lcd.fillPattern(thumb[0], listTop, 3,
                                        listHeight - listTop, thumbColor);
                                lcd.fillRect(thumb[0], thumb[1], thumb[2], thumb[3], thumbColor);
                            }
                        }
                    } else if (viewState != 7 || !this.drawer.currentQuery().isEmpty()) {
                        Renderer list = this.drawer;
                        int empty;
                        // Reached when there are no items, except in state 7 with an empty query,
                        // where the hint already fills the header. Search states get the
                        // search-empty text and all others the list-empty text, centered in the
                        // list area.
                        if (list != null) {
                            int state = list.viewState;
                            if (state == 6 || state == 7) {
                                empty = com.lanravik.launcher.R.string.retro_search_empty;
                            } else {
                                empty = com.lanravik.launcher.R.string.retro_list_empty;
                            }
                        } else {
                            empty = com.lanravik.launcher.R.string.retro_list_empty;
                        }
                        String msg = resolveString(empty);
                        int hw = lw - 4;
                        int d = Math.min(hw, lcd.textWidth(1, msg));
                        int st = (listTop + listHeight) / 2 - 4;
                        lcd.drawText(msg, (lw - d) / 2, st, hw, 1, p.inkColor);
                    }

                    // The confirmation box covers everything from below the header to just above
                    // the footer. It is skipped when that area has no height.
                    if (isConfirmingClear()) {
                        String prompt = resolveString(com.lanravik.launcher.R.string.retro_confirm_clear_favorites);
                        String yes = resolveString(com.lanravik.launcher.R.string.retro_label_clear);
                        String no = resolveString(com.lanravik.launcher.R.string.retro_label_cancel);
                        // pendingClear decides which of the two labels is drawn emphasized:
                        // confirm when it is set, cancel otherwise.
                        boolean danger = this.drawer.pendingClear;
                        int top = headerRow + 1;
                        int bw = g.columns;
                        int bh = statusRow - 1 - top;
                        if (bw > 0 && bh > 0) {
                            int bg = p.screenColor;
                            lcd.fillRect(0, top, bw, bh, bg);
                            lcd.strokeRect(0, top, bw, bh, p.inkColor);
                            int hw = bw - 6;
                            int cnt = Math.min(hw, lcd.textWidth(1, prompt));
                            lcd.drawText(prompt, (bw - cnt) / 2, headerRow + 7,
                                    hw, 1, p.inkColor);
                            TaggedHolder3.drawLabel(lcd, g, true, yes, danger, p, (int[]) listPainter.primary);
                            TaggedHolder3.drawLabel(lcd, g, false, no, !danger, p, (int[]) listPainter.primary);
                        }
                    }
                } else {
                    // Clock screen: the time at the layout's clock scale, centered but never left
                    // of column 2, and the date below it.
                    long nowMillis = System.currentTimeMillis();
                    Date date = this.now;
                    date.setTime(nowMillis);
                    String time = this.timeFormat.format(date);
                    String day = this.dateFormat.format(date);
                    int maxWidth = lw - 4;
                    int fg = p.inkColor;
                    painter.drawText(time, Math.max(2, (lw - painter.textWidth(g.clockScale, time)) / 2),
                            g.clockRow, maxWidth, g.clockScale, fg);
                    int dateY = g.dateRow;
                    int dateScale;
                    // Shrink the date to the small font when the large one does not fit
                    if (painter.textWidth(2, day) > maxWidth) {
                        dateY += 3;
                        dateScale = 1;
                    } else {
                        dateScale = 2;
                    }
                    painter.drawText(day, Math.max(2, (lw - painter.textWidth(dateScale, day)) / 2),
                            dateY, maxWidth, dateScale, fg);
                }
            }

            String banner = subtitle;
            if (banner != null) {
                // The subtitle box runs from two rows below the content top to two rows above the
                // footer. It needs at least 9 rows and more than 8 columns or it is not drawn.
                int by = g.contentTop + 2;
                int avail = statusRow - 2 - by;
                int aw = lw - 4;
                if (avail >= 9 && aw > 8) {
                    int bg = p.screenColor;
                    lcd.fillRect(2, by, aw, avail, bg);
                    lcd.strokeRect(2, by, aw, avail, p.inkColor);
                    int wb = lw - 10;
                    int tw = Math.min(wb, lcd.textWidth(1, banner));
                    lcd.drawText(banner, (aw - tw) / 2 + 2,
                            ConcatHelpers.scaledOffset(avail, 7, 2, by),
                            wb, 1, p.inkColor);
                }
            }

            // Each footer label comes as a string resource id for the current drawer state; 0
            // means the position stays empty.
            int descRes = ClampUtils.leftSoftKeyLabel(this.drawer);
            String desc = descRes == 0 ? "" : resolveString(descRes);
            int glyphRes = ClampUtils.centerKeyLabel(this.drawer);
            String glyph = glyphRes == 0 ? "" : resolveString(glyphRes);
            int helpRes = ClampUtils.rightSoftKeyLabel(this.drawer);
            String help = helpRes != 0 ? resolveString(helpRes) : "";
            int cols = g.columns;
            int footerRow = g.footerRow;
            int statusY = footerRow + 3;
            int fg = p.inkColor;
            // A rule line on the footer row, then the left label at column 2, the center label
            // centered and the right label right-aligned at cols - 2, all three rows below the
            // rule.
            lcd.fillRect(0, footerRow, cols, 1, fg);
            if (!desc.isEmpty()) {
                lcd.drawText(desc, 2, statusY, Integer.MAX_VALUE, 1, fg);
            }
            if (!glyph.isEmpty()) {
                lcd.drawText(glyph, (cols - lcd.textWidth(1, glyph)) / 2,
                        statusY, Integer.MAX_VALUE, 1, fg);
            }
            if (!help.isEmpty()) {
                lcd.drawText(help, cols - 2 - lcd.textWidth(1, help),
                        statusY, Integer.MAX_VALUE, 1, fg);
            }

            // Dropping the canvas reference keeps the painter from holding the view canvas or the
            // cell bitmap between frames.
            painter.canvas = null;
        }
        // Runs even when the grid was empty, because the clip and save counts were taken for every
        // frame above.
        this.frameRenderer.drawShadow(canvas, g, this.palette, density, w, h);
    }

    /**
     * A size change invalidates the list's pixel bounds and the drawer's page size.
     */
    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        updateScrollBounds();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final CellGrid computeLayout() {
        // The status row is shown only when enabled is set and the screen is not the snake game;
        // the banner flag follows the subtitle.
        boolean ruleClipRect = this.enabled
                && (drawer == null || drawer.viewState != 9);
        return getCachedLayout(ruleClipRect, subtitle != null);
    }

    /**
     * Returns the cached grid unless width, height, cell size or either flag changed. Hit tests
     * and onDraw therefore share one CellGrid between layout changes.
     */
    public final CellGrid getCachedLayout(boolean header, boolean hasBanner) {
        int w = getWidth();
        int h = getHeight();
        int gridSize = this.gridStyle.computeSampleSize(w);
        CellGrid cached = this.layoutCache;
        if (cached == null || w != lastWidth || h != lastHeight
                || cached.cellSize != gridSize
                || cached.statusBar != header
                || cached.hasBanner != hasBanner) {
            cached = new CellGrid(w, h, gridSize, header, hasBanner);
            this.layoutCache = cached;
            lastWidth = w;
            lastHeight = h;
        }
        return cached;
    }

    /**
     * Rebuilds the "current/total" string only when either number changes, so unchanged badges are
     * not allocated again each frame.
     */
    public final String formatPage(int current, int total) {
        if (current != lastPage || total != lastPageCount) {
            lastPage = current;
            lastPageCount = total;
            lastPageLabel = current + "/" + total;
        }
        return lastPageLabel;
    }

    /**
     * Recomputes the list's pixel bounds from the current layout and pushes the page size and
     * scroll step into the drawer. It does nothing until the view has a size and a drawer.
     */
    public final void updateScrollBounds() {
        if (drawer == null || getHeight() <= 0 || getWidth() <= 0) {
            return;
        }
        CellGrid g = computeLayout();
        int bottomRow = g.listBottom;
        // One list row is 22 cells, so with a cell size of 4 the row height is 88 pixels; the max
        // keeps it at least 1 for later division.
        rowWidth = Math.max(1, g.cellSize * 22);
        listOffset = g.listTopRow(isSearching());
        listTop = g.rowToY(listOffset);
        listBottom = g.rowToY(bottomRow);
        // Example: list rows from 30 to 140 give (140 - 30) / 22 = 5 visible rows.
        visibleRows = Math.max(0, (bottomRow - g.listTopRow(isSearching())) / 22);
        Renderer target = this.drawer;
        int rows = Math.max(1, visibleRows);
        int rowHeight = rowWidth;
        int pageRows = Math.max(1, rows);
        int pixelRowHeight = Math.max(1, rowHeight);
        // Both values sent to the drawer are at least 1. refreshScroll always runs, and
        // onRowMetricsChanged runs only on a change.
        // The drawer's page is visibleRows rows and its scroll step one row's height in pixels.
        boolean changed = pageRows != target.visibleRows || pixelRowHeight != target.scrollStep;
        // Scroll is clamped on every call. The selection is scrolled into view only when the page
        // size or row height changed, so that the selection stays on screen after a resize.
        target.visibleRows = pageRows;
        target.scrollStep = pixelRowHeight;
        target.clampScroll();
        if (changed) {
            target.scrollToSelection();
        }
    }

    public void setGeometryListener(Runnable geometryListener) {
        this.geometryListener = geometryListener;
    }

    /**
     * Redraws at once since every pixel depends on the palette.
     */
    public void setPalette(ColorScheme2 palette) {
        this.palette = palette;
        invalidate();
    }

    /**
     * An unchanged value skips the redraw.
     */
    public void setSnakeBest(int snakeBest) {
        if (this.snakeBest == snakeBest) {
            return;
        }
        this.snakeBest = snakeBest;
        invalidate();
    }

    public final void updateFormats() {
        is24Hour = DateFormat.is24HourFormat(getContext());
        locale = Locale.getDefault();
        // The time uses the 24-hour pattern or the 12-hour pattern without an AM/PM marker, per
        // the system setting; the date shows weekday, day and month in the current locale.
        timeFormat = new SimpleDateFormat(is24Hour ? "HH:mm" : "h:mm", locale);
        dateFormat = new SimpleDateFormat("EEE d MMM", locale);
    }

    /**
     * Maps a pixel y inside the list to the key of the row under it, or null outside the list,
     * during the clear confirmation, or past the last item.
     */
    public final String itemAt(int y) {
        if (drawer != null && hasListContent() && !isConfirmingClear() && y >= listTop
                && y < listBottom && rowWidth > 0) {
            // Adds the pixel scroll offset before dividing by the row height. Example: listTop 40,
            // rowWidth 88, scroll 100 and y 100 give (60 + 100) / 88 = 1, the second item.
            int i = (y - listTop + drawer.scrollOffset) / rowWidth;
            return i >= 0 && i < drawer.visibleItems.size()
                    ? ((CellInfo) drawer.visibleItems.get(i)).key : null;
        }
        return null;
    }

    /**
     * Reports a strip at the right edge spanning the list's pixel height, only when the list
     * overflows its page and no confirmation is shown.
     */
    public final boolean getScrollbarBounds(Rect out) {
        if (drawer == null || !hasListContent() || isConfirmingClear() || visibleRows <= 0
                || drawer.visibleItems.size() <= visibleRows
                || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        // The strip width comes from AppUtils2.scaleAtLeast with the density, 24 and a floor of
        // three cells' width.
        int minWidth = computeLayout().cellSize * 3;
        int scrollbarWidth = AppUtils2.scaleAtLeast(
                getResources().getDisplayMetrics().density,
                24.0F,
                minWidth);
        out.set(getWidth() - scrollbarWidth, listTop, getWidth(), listBottom);
        return true;
    }

    /**
     * Narrows out to the thumb: computes the thumb in cells from the same inputs onDraw uses and
     * converts it to pixels. It overwrites buttonBounds, the same scratch hitButton fills.
     */
    public final boolean getScrollHandleBounds(Rect out) {
        if (!getScrollbarBounds(out)) {
            return false;
        }
        CellGrid layout = computeLayout();
        if (!TaggedHolder3.computeScrollThumb(
                layout,
                listOffset,
                drawer.visibleItems.size(),
                visibleRows,
                drawer.scrollOffset,
                this.buttonBounds)) {
            return false;
        }
        int[] bounds = this.buttonBounds;
        out.set(layout.columnToX(bounds[0]), layout.rowToY(bounds[1]),
                layout.columnToX(bounds[0] + bounds[2]), layout.rowToY(bounds[1] + bounds[3]));
        return true;
    }

    /**
     * Returns the selected category's title in the browsing states, falling back to the drawer's
     * last query.
     */
    public final String getDefaultTitle() {
        Renderer v = this.drawer;
        int state = v.viewState;
        // Outside states 2 and 5 the index is -1 and clamps to 0, which selects the fallback.
        int ci = Math.max(0, state != 2 && state != 5 ? -1 : v.categoryIndex);
        String cat = null;
        // Example: categoryIndex 3 with four entries reads entries.get(2).title.
        if (ci > 0 && ci < v.categoryFilter.getSize()) {
            List all = v.categoryFilter.entries;
            // Entry 0 stands for "all categories", so list entries are shifted by one
            if (ci > 0 && ci <= all.size()) {
                ci--;
                cat = ((CategoryEntry) all.get(ci)).title;
            }
        }
        if (cat == null) {
            return v.lastQuery;
        }
        return cat;
    }


    /** Adds one soft key area, labelled by the string resource labelRes (0 leaves the key name). */
    public final void addSoftKey(ArrayList list, String key, int labelRes, int left, int top, int right, int bottom) {
        // Unlike addItem, this always adds an area: a zero labelRes uses the key itself as the
        // label, and the area's index is the list's size before adding.
        String label = labelRes != 0 ? getContext().getString(labelRes) : key;
        list.add(new KeyArea(key, left, top, right, bottom, label, list.size(), true));
    }
}
