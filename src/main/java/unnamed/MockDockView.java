/*
 * Everything drawn is derived from one value, progress, which a repeating 5.2-second linear
 * ValueAnimator writes before invalidating; onDraw keeps no other time state. Within each cycle
 * the preview pages from 0 to 2 by 0.48, rests on the last page, raises and lowers the tile panel
 * between 0.52 and 0.88, and scrolls back to page 0 over the last tenth. Every draw rebuilds the
 * page contents from createFrame and their row ranges from rangeOf. Layout sizes come from dp
 * constants scaled by density, and innerWidth and innerHeight are refreshed on each draw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * Animated preview of paged folder cards, a mock dock bar and a sliding
 * overlay panel, all drawn directly on the Canvas.
 */
public final class MockDockView extends View {

    /**
     * One animation cycle in milliseconds; the other timing constants are fractions of this cycle.
     */
    private static final long FULL_PREVIEW_DURATION = 5200L;
    /**
     * Panel progress runs linearly from 0 to 1 between these fractions, and the panel is fully up
     * halfway, at 0.70.
     */
    private static final float TAP_FORCE_START = 0.52f;
    private static final float TAP_FORCE_END = 0.88f;
    /**
     * Paging uses progress up to 0.48. Each page change gets a 0.24 slot, and the drag fills the
     * first 0.65 of that slot (0.156 of the cycle) before holding.
     */
    private static final float PHASE_ONE_PORTION = 0.48f;
    private static final float PAGE_DURATION = 0.24f;
    private static final float PAGE_DRAG = 0.65f;

    // ── Frame definition ─────────────────────────────────────────
    private static final int ITEM_ROWS = 5;
    /**
     * The grid has 5 rows by 4 columns, and each folder card covers two rows.
     */
    private static final int ITEM_COLS = 4;

    /**
     * Number of pages; createFrame is called for indices 0 to 2, and one indicator dot is drawn
     * per page.
     */
    private static final int ITEM_COUNT = 3;

    // ── Color palette ────────────────────────────────────────────
    public final int dockBackgroundColor;
    public final int indicatorNormalColor;

    // ── Animation state ─────────────────────────────────────────
    public final ValueAnimator animator;
    /**
     * Latest animated value in [0, 1], written by the update listener and read by onDraw.
     */
    public float progress;
    /**
     * True at construction and set true by startAnimation; onAttachedToWindow starts the animator
     * only while it is true.
     */
    public boolean animating = true;

    // ── Paint objects (created once) ─────────────────────────────
    public final Paint devicePaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotFillPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint= new Paint(Paint.ANTI_ALIAS_FLAG);

    // ── Density ──────────────────────────────────────────────────
    public final float density;
    /**
     * cellSize equals padding (6dp) and serves as the gap between grid cells; cellRadius reuses
     * the same value as every tile's corner radius.
     */
    public final float cellSize, cellRadius;
    public final float itemRadius, dockHeight, indicatorRadius, padding, cornerRadius;
    /**
     * Set on each draw to the view size minus padding on both sides.
     */
    public float innerWidth, innerHeight;
    public final float spacing;

    // ── Frame data ───────────────────────────────────────────────

    /** The built-in frame definitions. */
    public static ListCursor createFrame(int frameIndex) {
        // Cells are given as (column, row, span), and lc.position is the last row that gets empty
        // tiles. Frame 0 has a full-width card at row 0 and a two-wide card at column 1, row 2,
        // with rows through 4. Frame 1 has a two-wide card at column 2, row 0, with rows through
        // 3. Any other index has no cards and rows through 1.
        var lc = new ListCursor();
        switch (frameIndex) {
            case 0 -> {
                FolderCell first = new FolderCell();
                first.column = 0;
                first.row = 0;
                first.span = 4;
                lc.items.add(first);
                FolderCell second = new FolderCell();
                second.column = 1;
                second.row = 2;
                second.span = 2;
                lc.items.add(second);
                lc.position = 4;
            }
            case 1 -> {
                FolderCell only = new FolderCell();
                only.column = 2;
                only.row = 0;
                only.span = 2;
                lc.items.add(only);
                lc.position = 3;
            }
            default -> {
                lc.position = 1;
            }
        }
        return lc;
    }

    /**
     * Scans card rows (each card contributes row + 1 as an end) and the frame's position. Frame 0
     * gives position 0 and length max(3, 4) = 4, frame 1 gives 0 and 3, and frame 2 gives 0 and 1.
     * With no cards and a negative position it falls back to 0 and -1.
     */
    public static ViewSpan rangeOf(ListCursor lc) {
        var rs = new ViewSpan(2, (byte) 0);
        // Seeds for the min/max scan: position starts high so any row lowers it, and length starts
        // at -1 so any end raises it.
        rs.position = Integer.MAX_VALUE;
        rs.length = -1;

        for (FolderCell cell : (ArrayList<FolderCell>) lc.items) {
            rs.position = Math.min(rs.position, cell.row);
            rs.length = Math.max(rs.length, cell.row + 1);
        }
        if (lc.position >= 0) {
            rs.position = Math.min(rs.position, 0);
            rs.length = Math.max(rs.length, lc.position);
        }

        if (rs.length < 0) {
            rs.position = 0;
            rs.length = -1;
        }
        return rs;
    }

    public MockDockView(Context context) {
        super(context, null);
        new Path();
        dockBackgroundColor = getContext().getColor(R.color.mock_dock_background);
        indicatorNormalColor = getContext().getColor(R.color.mock_indicator_normal);

        // All sizes are dp values scaled by display density; for example, density 2 makes padding
        // 12 px and cornerRadius 32 px.
        density = context.getResources().getDisplayMetrics().density;
        padding  = 6f * density;
        cornerRadius = 16f * density;
        spacing  = 8f * density;
        cellSize = padding;
        cellRadius = cellSize;
        itemRadius = 10f * density;
        dockHeight = 34f * density;
        indicatorRadius = 14f * density;

        // Apply theme-aware colours via Context.getColor()
        devicePaint.setColor(getContext().getColor(R.color.mock_device_background));
        iconPaint.setColor(getContext().getColor(R.color.mock_icon_color));

        dotFillPaint.setColor(0xE6FFFFFF);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f * density);
        strokePaint.setColor(0xFFD2DCEB);

        linePaint.setColor(0xFFCAD7EB);

        indicatorPaint.setColor(0xFFFFFFFF);

        // ── Animation ────────────────────────────────────────────
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FULL_PREVIEW_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });

        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Clip to a rounded outline
        setClipToOutline(true);
        // The outline uses the same cornerRadius as the background round rect, so drawing outside
        // the rounded corners is clipped.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    // ── Animation control ────────────────────────────────────────

    public final void startAnimation() {
        animating = true;
        // The isStarted check keeps a running cycle from being restarted at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            startAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling on detach stops the update listener from invalidating a detached view; the
        // animator is started again on the next attach.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    // ── Drawing ──────────────────────────────────────────────────

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = getWidth();
        float h = getHeight();

        // Device background
        canvas.drawRoundRect(new android.graphics.RectF(0, 0, w, h), cornerRadius, cornerRadius, devicePaint);

        // Inset everything by the padding
        canvas.translate(padding, padding);
        // After the translate, (0, 0) is the padded corner, and innerWidth and innerHeight bound
        // all later drawing.
        innerWidth  = w - 2f * padding;
        innerHeight = h - 2f * padding;

        float pageProgress;
        float p = progress;
        // fromPage is the page being left. Within its 0.24 slot, pageProgress eases out as 1 -
        // inv² from fromPage to fromPage + 1 over the first 0.156, then holds. For example, p =
        // 0.078 gives inv 0.5 and pageProgress 0.75; p = 0.3 gives fromPage 1 and about 1.62.
        if (p <= PHASE_ONE_PORTION) {
            int fromPage = (int) Math.floor(p / PAGE_DURATION);
            // At p = 0.48 the floor is 2; clamping it to 1 keeps that instant on page 2 (local
            // 0.24 is past the drag, so the result is 2).
            if (fromPage >= ITEM_COUNT - 1) fromPage = ITEM_COUNT - 2;
            float localProgress = p - PAGE_DURATION * fromPage;
            float localDragEnd = PAGE_DURATION * PAGE_DRAG;
            if (localProgress <= localDragEnd) {
                float inv = 1f - (localProgress / localDragEnd);
                pageProgress = 1f - inv * inv + fromPage;
            } else {
                pageProgress = fromPage + 1f;
            }
        } else if (p < 0.9f) {
            pageProgress = ITEM_COUNT - 1f;
        } else {
            // Slide back to the first page during the last tenth of the cycle
            float returnProgress = p <= 0.9f ? 0f : p >= 1f ? 1f : (p - 0.9f) / (1f - 0.9f);
            float inv = 1f - returnProgress;
            // This eases from 2 back to 0. For example, p = 0.95 gives returnProgress 0.5, inv 0.5
            // and pageProgress 2 - 2 × 0.75 = 0.5.
            pageProgress = (1f - inv * inv) * -2f + 2f;
        }

        // Page k is later shifted by k × (innerWidth + spacing), so it lands at (k - pageProgress)
        // page widths, and the page equal to pageProgress sits at x = 0.
        float scrollOffset = -(pageProgress * (innerWidth + spacing));

        // ── Item grid layout ─────────────────────────────────
        float gridHeightSubtract = 12f * density;
        // Height left for the grid after the dock, a 12dp reserve and a 2dp margin, clamped so a
        // small view does not go negative.
        float availH = Math.max(0, innerHeight - dockHeight - gridHeightSubtract - 2f * density);
        // The square item size fits both 4 columns with 3 gaps across and 5 rows with 4 gaps down;
        // the smaller of the two wins.
        float itemWidthSize = Math.min((innerWidth - cellSize * (ITEM_COLS - 1)) / ITEM_COLS,
                                     (availH - cellSize * (ITEM_ROWS - 1)) / ITEM_ROWS);
        float contentW = cellSize * (ITEM_COLS - 1) + itemWidthSize * ITEM_COLS;
        // Center the grid horizontally within inner width
        float startX = (innerWidth - contentW) / 2f;

        float availH2 = Math.max(0, innerHeight - dockHeight - gridHeightSubtract - 2f * density);
        var grid0 = createFrame(0);
        ViewSpan grid0Range = rangeOf(grid0);
        // Frame 0's range is (0, 4), giving 5 rows, so grid0H is 5 items plus 4 gaps; startY
        // centres that height in the grid area.
        int grid0Rows = grid0Range.length >= grid0Range.position ? grid0Range.length - grid0Range.position + 1 : 0;
        float grid0H = grid0Rows * itemWidthSize + Math.max(0, grid0Rows - 1) * cellSize;
        float startY = Math.max(0, (availH2 - grid0H) / 2f);

        // Size of the empty-cell and dock icon tiles
        float appGap = 24f * density;
        float inH = (innerWidth - appGap) / 4f;
        float EXTRA_CARD_H = 10f * density;
        float extItemW = inH - EXTRA_CARD_H;
        // Tiles are capped both by the item size less 2dp and by a quarter of innerWidth less
        // 24dp, minus 10dp; the grid and the dock use the same tiles.
        float tileSize = Math.min(itemWidthSize - 2f * density, extItemW);
        // Distance from one cell's origin to the next, in either axis.
        float perItem = itemWidthSize + cellSize;

        for (int page = 0; page < ITEM_COUNT; page++) {
            var grid = createFrame(page);
            var items = grid.items;
            ViewSpan range = rangeOf(grid);

            // Page 0 is vertically centred in the grid area; pages 1 and 2
            // start at the top offset computed for page 0.
            float dropFromTop = startY + 2f * density;

            float scrollBase = switch (page) {
                case 1 -> {
                    // Both built-in frames have first row 0, so pages 1 and 2 start at
                    // dropFromTop.
                    yield dropFromTop - range.position * perItem;
                }
                case 2 -> {
                    yield dropFromTop - range.position * perItem;
                }
                default -> {
                    float availH3 = Math.max(0,innerHeight-dockHeight-gridHeightSubtract-2f*density);
                    // A range whose end lies below its start places the page 2dp from the top.
                    if (range.length < range.position) yield 2f * density;
                    int pageRows = range.length - range.position;
                    // For frame 0 this is 4 gaps plus 5 items, equal to grid0H, so page 0 starts
                    // at the same top as the other pages.
                    float pageH = pageRows * cellSize + (pageRows + 1) * itemWidthSize;
                    yield (availH3 - pageH) / 2f + 2f * density - range.position * perItem;
                }
            };

            // save/restore confines the page translate, so the dock, dots and panel drawn
            // afterwards are not scrolled.
            canvas.save();
            canvas.translate(scrollOffset + page * (innerWidth + spacing), 0);

            // ── Mock items ────────────────────────────────────
            for (FolderCell cell : (ArrayList<FolderCell>) items) {
                float ix = startX + cell.column * perItem;
                float iy = scrollBase + cell.row * perItem;
                int span = cell.span;

                // A card spans span items plus (span - 1) gaps across, and always two items plus
                // one gap down; for example, span 2 is 2 items plus 1 gap wide.
                var rect = new android.graphics.RectF(ix, iy, (span - 1) * cellSize + (span * itemWidthSize + ix),
                        1f * cellSize + (2f * itemWidthSize + iy));
                canvas.drawRoundRect(rect, itemRadius, itemRadius, dotFillPaint);
                canvas.drawRoundRect(rect, itemRadius, itemRadius, strokePaint);

                float innerPad = 8f * density;
                float lineH = 4f * density;
                float lineR = 3f * density;
                float lineG = 6f * density;

                // Three placeholder text bars: the first stops 2 × innerPad from the right edge,
                // the second innerPad from it, and the third just past the card's centre.
                var lineRect1 = new android.graphics.RectF(rect.left + innerPad, rect.top + innerPad,
                        rect.right - innerPad * 2, rect.top + innerPad + lineH);
                canvas.drawRoundRect(lineRect1, lineR, lineR, linePaint);

                var lineRect2 = new android.graphics.RectF(rect.left + innerPad, lineRect1.bottom + lineG,
                        rect.right - innerPad, lineRect1.bottom + lineG + lineH);
                canvas.drawRoundRect(lineRect2, lineR, lineR, linePaint);

                var lineRect3 = new android.graphics.RectF(rect.left + innerPad, lineRect2.bottom + lineG,
                        rect.centerX() + innerPad, lineRect2.bottom + lineG + lineH);
                canvas.drawRoundRect(lineRect3, lineR, lineR, linePaint);
            }

            // ── Empty cells in this page ──────────────────────
            boolean[][] occ = new boolean[ITEM_ROWS][ITEM_COLS];
            for (FolderCell cell : (ArrayList<FolderCell>) items) {
                int r = cell.row, c = cell.column, s = cell.span;
                for (int row = r; row < Math.min(ITEM_ROWS, r + 2); row++) {
                    for (int col = c; col < Math.min(ITEM_COLS, c + s); col++) {
                        occ[row][col] = true;
                    }
                }
            }
            for (int r = 0; r < ITEM_ROWS; r++) {
                // Empty tiles are drawn only through row grid.position. Frame 0 draws 8 (rows 2–3
                // at columns 0 and 3, plus all of row 4), frame 1 draws 12, and frame 2 draws 8.
                if (grid.position >= 0 && r > grid.position) break;
                for (int c = 0; c < ITEM_COLS; c++) {
                    if (occ[r][c]) continue;
                    // Tiles are centred in their cell, so a tile smaller than the cell leaves an
                    // even margin around it.
                    float cx = startX + c * perItem + itemWidthSize / 2f;
                    float cy = scrollBase + r * perItem + itemWidthSize / 2f;
                    float hs = tileSize / 2f;
                    canvas.drawRoundRect(new android.graphics.RectF(cx - hs, cy - hs, cx + hs, cy + hs),
                                      cellRadius, cellRadius, iconPaint);
                }
            }
            canvas.restore();
        }

        // ── Mock dock bar ─────────────────────────────────────
        float dockLeft = 6f * density;
        float dockRight = innerWidth - dockLeft;
        // The dock sits 4dp above the bottom of the inner area and is inset 6dp from each side.
        float dockTop = innerHeight - dockHeight - 4f * density;
        var dockRect = new android.graphics.RectF(dockLeft, dockTop, dockRight, dockTop + dockHeight);
        var dockBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        dockBg.setColor(dockBackgroundColor);
        canvas.drawRoundRect(dockRect, indicatorRadius, indicatorRadius, dockBg);

        // Dock icons
        float iconW = dockRect.width() / 4f;
        for (int i = 0; i < 4; i++) {
            float cx2 = dockRect.left + i * iconW + iconW / 2f;
            float cy2 = dockRect.centerY();
            float ds = tileSize / 2f;
            canvas.drawRoundRect(new android.graphics.RectF(cx2 - ds, cy2 - ds, cx2 + ds, cy2 + ds),
                              cellRadius, cellRadius, iconPaint);
        }

        // Page-indicator dots
        int indIdx = Math.round(pageProgress);
        float indY = innerHeight - dockHeight - 8f * density - 8f * density;
        // Dots are 8dp apart and centred on innerWidth, so with three pages the first sits 8dp
        // left of centre.
        float indStart = innerWidth / 2f - (ITEM_COUNT - 1) * 8f * density / 2f;
        for (int i = 0; i < ITEM_COUNT; i++) {
            var dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(i == indIdx ? indicatorPaint.getColor() : indicatorNormalColor);
            canvas.drawCircle(indStart + i * 8f * density, indY, 2f * density, dot);
        }

        // ── Folder overlay ────────────────────────────────────
        float panelProgress;
        float lp = progress;
        if (lp <= TAP_FORCE_START) panelProgress = 0f;
        else if (lp >= TAP_FORCE_END) panelProgress = 1f;
        else panelProgress = (lp - TAP_FORCE_START) / (TAP_FORCE_END - TAP_FORCE_START);
        if (panelProgress > 0f) {
            float flipProgress;
            // flipProgress rises to 1 at panel progress 0.5 and falls back to 0, so the panel
            // rises and drops within one window. eased is a cubic ease-in-out of it: lp = 0.61
            // gives panel 0.25, flip 0.5 and eased 0.5.
            if (panelProgress < 0.5f) flipProgress = panelProgress * 2f;
            else flipProgress = (1f - panelProgress) * 2f;
            float eased;
            if (flipProgress < 0.5f) eased = 4f * flipProgress * flipProgress * flipProgress;
            else eased = 1f - (float) Math.pow(-2f * flipProgress + 2f, 3) / 2f;

            var panelRect = new android.graphics.RectF(dockLeft, 8f * density,
                    innerWidth - dockLeft, innerHeight - dockLeft);
            // At eased 0 the offset puts the panel's 8dp top at innerHeight, below the inner area;
            // at eased 1 the panel rests in place.
            float offsetY = (1f - eased) * (innerHeight - 8f * density);

            canvas.save();
            canvas.translate(0, offsetY);
            var panelBg = new Paint(Paint.ANTI_ALIAS_FLAG);
            panelBg.setColor(0xF0FFFFFF);
            float pr = 18f * density;
            canvas.drawRoundRect(panelRect, pr, pr, panelBg);

            float cols = 5, rows = 6;
            float panelPad = 10f * density;
            float pl = panelRect.left + panelPad, pt = panelRect.top + panelPad;
            float pw = panelRect.right - panelPad, ph2 = panelRect.bottom - panelPad;
            float gridW = pw - pl, gridH = ph2 - pt;
            // The tile size fits 5 columns and 6 rows with cellSize gaps. sx and sy then spread
            // the leftover space over the gaps so the grid reaches both panel edges; Math.max(1,
            // ...) avoids a zero divisor when there is one column or row.
            float ts = Math.min((gridW - cellSize * (cols - 1)) / cols, (gridH - cellSize * (rows - 1)) / rows);
            float sx = (gridW - cols * ts) / Math.max(1, cols - 1);
            float sy = (gridH - rows * ts) / Math.max(1, rows - 1);
            for (int r = 0; r < (int) rows; r++) {
                for (int c = 0; c < (int) cols; c++) {
                    float ix = LayoutMath.offsetAt(ts, sx, c, pl);
                    float iy = LayoutMath.offsetAt(ts, sy, r, pt);
                    canvas.drawRoundRect(new android.graphics.RectF(ix, iy, ix + ts, iy + ts),
                                      cellRadius, cellRadius, iconPaint);
                }
            }
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float metricW = 200f;
        float metricH = 360f;
        // resolveSize uses the 200 × 360 dp request unless the parent's measure spec fixes or caps
        // the size.
        int width  = View.resolveSize((int)(metricW * density), widthMeasureSpec);
        int height = View.resolveSize((int)(metricH * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
