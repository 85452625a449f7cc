/*
 * Draws an animated mock home screen: three pages of a 4-by-5 grid with widget blocks and
 * placeholder icons slide sideways, above a dock card and page dots, while a panel rises and falls
 * from below. A repeating linear ValueAnimator is started on attach and cancelled on detach; it
 * writes progress in 0..1 over 5.2 s and invalidates. onDraw turns progress into a fractional page
 * index through phaseToIndex and lays out each page with computeMetrics, computeBounds and
 * rowOffset before drawing it. onDraw sets contentWidth and contentHeight first, and the drawing
 * helpers read those fields, so they rely on being called from onDraw after that step.
 */
package com.lanravik.launcher.setting.view.preview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ClassicPreviewView extends View {

    /**
     * Grid size shared by drawPattern, buildOccupancy and computeMetrics; occupancy marking cuts
     * block spans off at these bounds.
     */
    private static final int ROWS = 5;
    private static final int COLS = 4;
    private static final int PAGE_COUNT = 3;
    /**
     * Length of one full cycle: two page slides, a hold with the overlay, and a slide back.
     */
    private static final long DURATION_MS = 5200L;

    public final float density;

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint blockFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint blockStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path path = new Path();

    public float padding;
    public float cornerRadius;
    public float columnSpacing;
    public float cellGap;
    public float cellRadius;
    public float blockRadius;
    public float bottomBarHeight;
    public float cardRadius;
    public float contentWidth;
    public float contentHeight;
    /**
     * Latest animator value in 0..1, written by onAnimationUpdate and read by onDraw; it drives
     * both the page phase and the overlay timing.
     */
    public float progress;

    public ValueAnimator animator;
    public int accentColor;
    public int inactiveColor;

    public ClassicPreviewView(Context context) {
        this(context, null);
    }

    public ClassicPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before initDimensions and initPaints, because dp multiplies by it.
        density = context.getResources().getDisplayMetrics().density;
        accentColor = context.getColor(2131100610);
        inactiveColor = context.getColor(2131100612);
        initDimensions();
        initPaints();
        setupAnimator();
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // Clips drawing to the 16 dp rounded rectangle supplied by the outline provider below,
        // which matches the background corners.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = 16f * getResources().getDisplayMetrics().density;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /**
     * Decelerating curve on 0..1; for example 0.5 maps to 0.75.
     */
    public static float easeOutQuad(float value) {
        return 1f - (1f - value) * (1f - value);
    }

    /**
     * Symmetric ease: a cubic ramp below 0.5, mirrored above it; 0.25 maps to 0.0625 and 0.75 to
     * 0.9375.
     */
    public static float easeInOutCubic(float value) {
        if (value < 0.5f) {
            return 4f * value * value * value;
        }
        return 1f - (float) Math.pow(-2f * value + 2f, 3) / 2f;
    }

    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    public static RectF centeredRect(float cx, float cy, float width, float height) {
        float halfW = width / 2f;
        float halfH = height / 2f;
        return new RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    /**
     * Rises from 0 to 1 over the first half of the input and falls back to 0 over the second; 0.25
     * and 0.75 both give 0.5.
     */
    public static float triangleWave(float value) {
        return value < 0.5f ? value * 2f : (1f - value) * 2f;
    }

    /**
     * Remaps value from [inMin, inMax] to [0, 1] and clamps outside that range; with 0.52 and
     * 0.88, a progress of 0.7 gives 0.5. If inMin equals inMax, every value hits one of the two
     * early returns, so the division is never reached.
     */
    public static float clampedProgress(float value, float inMin, float inMax) {
        if (value <= inMin) {
            return 0f;
        }
        if (value >= inMax) {
            return 1f;
        }
        return (value - inMin) / (inMax - inMin);
    }

    /**
     * Column and row are grid indices from the top-left; spans count cells, and drawPattern adds
     * span - 1 gaps between them.
     */
    public static Block block(int column, int row, int columnSpan, int rowSpan) {
        Block result = new Block();
        result.column = column;
        result.row = row;
        result.columnSpan = columnSpan;
        result.rowSpan = rowSpan;
        return result;
    }

    public final float dp(float value) {
        return value * density;
    }

    /**
     * All lengths are dp values scaled by density; cellGap is the gap between grid cells and also
     * the base gap of the overlay grid.
     */
    public final void initDimensions() {
        padding = dp(6f);
        cornerRadius = dp(16f);
        columnSpacing = dp(8f);
        cellGap = dp(6f);
        cellRadius = dp(6f);
        blockRadius = dp(10f);
        bottomBarHeight = dp(34f);
        cardRadius = dp(14f);
    }

    public final void initPaints() {
        backgroundPaint.setColor(getContext().getColor(2131100609));
        cellPaint.setColor(getContext().getColor(2131100611));
        blockFillPaint.setColor(0xE6FFFFFF);
        blockStrokePaint.setStyle(Paint.Style.STROKE);
        blockStrokePaint.setStrokeWidth(dp(1f));
        blockStrokePaint.setColor(0xFFD2DCEB);
        barPaint.setColor(0xFFCAD7EB);
        indicatorPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Loops forever with a linear interpolator, so progress is the plain elapsed fraction of the
     * cycle; onDraw applies easing per element.
     */
    public final void setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::onAnimationUpdate);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard keeps a repeated attach from restarting an animator that is already running.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops the update callbacks, so the view posts no invalidate while detached;
        // onAttachedToWindow starts the animator again.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers 200 by 360 dp, but resolveSize lets an EXACTLY spec win and caps the size at an
        // AT_MOST limit.
        int width = resolveSize((int) dp(200f), widthMeasureSpec);
        int height = resolveSize((int) dp(360f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        RectF background = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(background, cornerRadius, cornerRadius, backgroundPaint);

        // Everything after this translate is in content coordinates, inset by padding on both
        // axes; contentWidth and contentHeight are the size of that inset area.
        canvas.translate(padding, padding);
        contentWidth = width - padding * 2f;
        contentHeight = height - padding * 2f;

        float phase = phaseToIndex(progress);
        // Pages sit side by side, one stride of contentWidth plus columnSpacing apart. Shifting
        // every page left by phase strides brings page phase into view, so at phase 1.5 the view
        // shows half of page 1 and half of page 2.
        float pageBaseX = -phase * (contentWidth + columnSpacing);
        Metrics metrics = computeMetrics();
        float gridTop = dp(2f);
        // The grid area runs from gridTop down to 12 dp above the bottom bar; it is clamped at
        // zero for very small views.
        float gridHeight = Math.max(0f, contentHeight - bottomBarHeight - dp(12f) - gridTop);
        Bounds page0Bounds = computeBounds(getPattern(0));
        // Counts the rows page 0 covers, from its blocks and its maxRow; for an empty pattern
        // computeBounds returns maxRow -1, which gives 0 rows here.
        int visibleRows1 = page0Bounds.maxRow >= page0Bounds.minRow
                ? page0Bounds.maxRow - page0Bounds.minRow + 1
                : 0;
        float gridHeight1 = visibleRows1 * metrics.cellSize + Math.max(0, visibleRows1 - 1) * metrics.gap;
        // Vertical centering offset for page 0's rows; pages 1 and 2 reuse it below so that their
        // top row lands where page 0's top row does.
        float offset1 = Math.max(0f, (gridHeight - gridHeight1) / 2f);
        float extraColumnWidth = (contentWidth - dp(24f)) / COLS;
        // Placeholder icon size: 2 dp smaller than a grid cell, and no wider than a quarter of the
        // content width less 24 dp, minus 10 dp more. The dock icons use the same size.
        float cellSize = Math.min(metrics.cellSize - dp(2f), extraColumnWidth - dp(10f));
        float stepFix2 = metrics.cellSize + metrics.gap;
        float row2 = gridTop + offset1;

        for (int page = 0; page < PAGE_COUNT; page++) {
            Pattern pattern = getPattern(page);
            Bounds bounds = computeBounds(pattern);
            float rowOffset;
            // Pages 1 and 2 are aligned to the vertical position of the first page
            if (page == 1 || page == 2) {
                // Puts row minRow at row2, so this page's topmost row lines up with page 0's top
                // row.
                rowOffset = row2 - bounds.minRow * stepFix2;
            } else {
                // Page 0 is centered vertically in the grid area by rowOffset.
                rowOffset = rowOffset(metrics, bounds, page);
            }

            canvas.save();
            // restore undoes each page's translate, so the next page and the dock start again from
            // the padded origin.
            canvas.translate(pageBaseX + page * (contentWidth + columnSpacing), 0f);
            drawPattern(canvas, pattern, metrics, rowOffset, cellSize);
            canvas.restore();
        }

        drawHeader(canvas, cellSize);
        // Rounding the fractional phase makes the active dot switch once a slide passes its
        // halfway point.
        drawPageDots(canvas, Math.round(phase));

        // The overlay runs between 52% and 88% of the cycle, during the hold on page 2; at exactly
        // 0 or 1 it would sit fully below the content, so it is skipped.
        float overlay = clampedProgress(progress, 0.52f, 0.88f);
        if (overlay > 0f && overlay < 1f) {
            drawOverlay(canvas, overlay, dp(8f));
        }
    }

    /**
     * Maps the animation progress to a fractional page index: two page glides,
     * a hold on the last page, then a slide back to the first page.
     */
    public final float phaseToIndex(float progress) {
        float step = 0.24f;
        float glide = 0.15599999f;
        // Each of the two slides owns a 0.24 window and glides during its first 0.156. For
        // example, progress 0.30 gives index 1 and local 0.06, so the result is 1 +
        // easeOutQuad(0.385), about 1.62.
        if (progress <= 0.48f) {
            int index = (int) Math.floor(progress / step);
            // At exactly 0.48, floor gives 2; clamping the index to 1 makes the result 2 rather
            // than 3.
            if (index >= PAGE_COUNT - 1) {
                index = PAGE_COUNT - 2;
            }
            float localProgress = progress - step * index;
            if (localProgress <= glide) {
                return index + easeOutQuad(localProgress / glide);
            }
            return index + 1f;
        }

        if (progress < 0.9f) {
            return 2f;
        }
        // The last 10% of the cycle slides from page 2 back to page 0 and ends at exactly 0, which
        // matches progress 0 when the loop restarts.
        return lerp(2f, 0f, easeOutQuad(clampedProgress(progress, 0.9f, 1f)));
    }

    /**
     * Draws each block as a white rounded card with bars that look like text, then fills each free
     * grid cell, up to pattern.maxRow, with a centered placeholder of squareSize.
     */
    public final void drawPattern(Canvas canvas, Pattern pattern, Metrics metrics,
                                  float rowOffset, float squareSize) {
        for (Block block : pattern.cells) {
            float left = metrics.originX + block.column * (metrics.cellSize + metrics.gap);
            float top = rowOffset + block.row * (metrics.cellSize + metrics.gap);
            // A block spanning n cells covers n cell widths plus n - 1 gaps, so a 4-wide block is
            // exactly the full grid width.
            RectF rect = new RectF(left, top,
                    left + block.columnSpan * metrics.cellSize + (block.columnSpan - 1) * metrics.gap,
                    top + block.rowSpan * metrics.cellSize + (block.rowSpan - 1) * metrics.gap);
            canvas.drawRoundRect(rect, blockRadius, blockRadius, blockFillPaint);
            canvas.drawRoundRect(rect, blockRadius, blockRadius, blockStrokePaint);
            drawLines(canvas, rect);
        }

        boolean[][] occupied = buildOccupancy(pattern);
        for (int row = 0; row < ROWS; row++) {
            // A non-negative maxRow limits placeholders to rows 0..maxRow; page 2, with maxRow 1,
            // gets just two rows. With maxRow -1, all ROWS rows are filled.
            if (pattern.maxRow >= 0 && row > pattern.maxRow) {
                break;
            }
            for (int column = 0; column < COLS; column++) {
                if (!occupied[row][column]) {
                    float cx = metrics.originX + column * (metrics.cellSize + metrics.gap)
                            + metrics.cellSize / 2f;
                    float cy = rowOffset + row * (metrics.cellSize + metrics.gap)
                            + metrics.cellSize / 2f;
                    RectF rect = centeredRect(cx, cy, squareSize, squareSize);
                    canvas.drawRoundRect(rect, cellRadius, cellRadius, cellPaint);
                }
            }
        }
    }

    /**
     * Draws the dock as an accent-colored card along the bottom of the content, ending 4 dp above
     * it, with four placeholder icons, each centered in a quarter of the card's width.
     */
    public final void drawHeader(Canvas canvas, float squareSize) {
        float left = dp(6f);
        float right = contentWidth - dp(6f);
        float top = contentHeight - bottomBarHeight - dp(4f);
        float bottom = top + bottomBarHeight;
        RectF rect = new RectF(left, top, right, bottom);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(accentColor);
        canvas.drawRoundRect(rect, cardRadius, cardRadius, paint);

        float slotWidth = rect.width() / 4f;
        for (int index = 0; index < 4; index++) {
            float cx = rect.left + index * slotWidth + slotWidth / 2f;
            float cy = rect.centerY();
            RectF item = centeredRect(cx, cy, squareSize, squareSize);
            canvas.drawRoundRect(item, cellRadius, cellRadius, cellPaint);
        }
    }

    public final void drawPageDots(Canvas canvas, int activeIndex) {
        // The dots sit 16 dp above the top of the bar area and 8 dp apart around the center, so
        // with three pages they fall at center - 8 dp, center and center + 8 dp.
        float dotY = contentHeight - bottomBarHeight - dp(8f) - dp(8f);
        float centerX = contentWidth / 2f;
        float radius = dp(2f);
        float spacing = dp(8f);
        float startX = centerX - spacing * (PAGE_COUNT - 1) / 2f;

        for (int index = 0; index < PAGE_COUNT; index++) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The active dot takes its color from indicatorPaint; the others use inactiveColor.
            paint.setColor(index == activeIndex ? indicatorPaint.getColor() : inactiveColor);
            canvas.drawCircle(startX + index * spacing, dotY, radius, paint);
        }
    }

    public final void drawOverlay(Canvas canvas, float overlayProgress, float top) {
        // triangleWave turns the overlay progress into a rise and then a fall, and easeInOutCubic
        // smooths both halves.
        float eased = easeInOutCubic(triangleWave(overlayProgress));
        RectF target = new RectF(dp(6f), top, contentWidth - dp(6f), contentHeight - dp(6f));
        // offsetY equals the whole distance from top to the content bottom when eased is 0 and
        // shrinks to zero when eased reaches 1, at overlay progress 0.5.
        float offsetY = (1f - eased) * (contentHeight - top);

        canvas.save();
        canvas.translate(0f, offsetY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xF0FFFFFF);
        canvas.drawRoundRect(target, dp(18f), dp(18f), paint);

        float innerLeft = target.left + dp(10f);
        float innerTop = target.top + dp(10f);
        float innerRight = target.right - dp(10f);
        float innerBottom = target.bottom - dp(10f);
        int columns = 5;
        int rows = 6;
        float baseGap = cellGap;
        // Takes the largest square cell that fits a 5 by 6 grid on both axes with cellGap between
        // cells; on the looser axis, stepX or stepY then widens the gap so the grid still fills
        // the inner box.
        float cellSize = Math.min((innerRight - innerLeft - baseGap * (columns - 1)) / columns,
                (innerBottom - innerTop - baseGap * (rows - 1)) / rows);
        // Math.max keeps the divisor at least 1 if there is only a single column or row.
        float stepX = (innerRight - innerLeft - cellSize * columns) / Math.max(1, columns - 1);
        float stepY = (innerBottom - innerTop - cellSize * rows) / Math.max(1, rows - 1);

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                float left = innerLeft + column * (cellSize + stepX);
                float itemTop = innerTop + row * (cellSize + stepY);
                RectF cell = new RectF(left, itemTop, left + cellSize, itemTop + cellSize);
                canvas.drawRoundRect(cell, cellRadius, cellRadius, cellPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Draws three mock text bars inside a block, inset 8 dp, each 4 dp tall and 6 dp apart: the
     * first stops 16 dp short of the right edge, the second runs to 8 dp from it, and the third
     * ends 8 dp past the block's center.
     */
    public final void drawLines(Canvas canvas, RectF rect) {
        float horizontalInset = dp(8f);
        float height = dp(4f);
        float step = dp(6f);
        float radius = dp(3f);

        RectF line1 = new RectF(rect.left + horizontalInset, rect.top + horizontalInset,
                rect.right - horizontalInset * 2f, rect.top + horizontalInset + height);
        canvas.drawRoundRect(line1, radius, radius, barPaint);

        RectF line2 = new RectF(rect.left + horizontalInset, line1.bottom + step,
                rect.right - horizontalInset, line1.bottom + step + height);
        canvas.drawRoundRect(line2, radius, radius, barPaint);

        RectF line3 = new RectF(rect.left + horizontalInset, line2.bottom + step,
                rect.centerX() + dp(8f), line2.bottom + step + height);
        canvas.drawRoundRect(line3, radius, radius, barPaint);
    }

    /**
     * Picks the largest square cell that fits COLS cells across the content width and ROWS cells
     * down the grid area with cellGap between them, then centers the grid horizontally. When the
     * height limits the cell size, originX is positive; when the width limits it, originX is 0.
     */
    public final Metrics computeMetrics() {
        Metrics result = new Metrics();
        float gridTop = dp(2f);
        float gridBottom = Math.max(0f, contentHeight - bottomBarHeight - dp(12f));
        float gridHeight = Math.max(0f, gridBottom - gridTop);
        result.gap = cellGap;
        float cellSize = Math.min((contentWidth - result.gap * (COLS - 1)) / COLS,
                (gridHeight - result.gap * (ROWS - 1)) / ROWS);
        result.cellSize = cellSize;
        float occupiedWidth = COLS * cellSize + (COLS - 1) * result.gap;
        result.originX = (contentWidth - occupiedWidth) / 2f;
        return result;
    }

    /**
     * Returns the y of row 0 that centers rows minRow..maxRow vertically in the grid area. An
     * empty pattern starts at gridTop, and page 2 is instead placed so that minRow touches
     * gridTop; in onDraw only page 0 reaches this method.
     */
    public final float rowOffset(Metrics metrics, Bounds bounds, int page) {
        float gridTop = dp(2f);
        float gridBottom = Math.max(0f, contentHeight - bottomBarHeight - dp(12f));
        float gridHeight = Math.max(0f, gridBottom - gridTop);
        if (bounds.maxRow < bounds.minRow) {
            return gridTop;
        }

        if (page == 2) {
            return gridTop - bounds.minRow * (metrics.cellSize + metrics.gap);
        }

        int rows = bounds.maxRow - bounds.minRow + 1;
        float occupiedWidth = rows * metrics.cellSize + (rows - 1) * metrics.gap;
        float offset = (gridHeight - occupiedWidth) / 2f;
        return gridTop + offset - bounds.minRow * (metrics.cellSize + metrics.gap);
    }

    /**
     * Marks every grid cell that some block covers; spans running past the right or bottom edge
     * are cut off at COLS and ROWS.
     */
    public final boolean[][] buildOccupancy(Pattern pattern) {
        boolean[][] occupied = new boolean[ROWS][COLS];
        for (Block block : pattern.cells) {
            for (int row = block.row; row < Math.min(ROWS, block.row + block.rowSpan); row++) {
                for (int column = block.column;
                     column < Math.min(COLS, block.column + block.columnSpan);
                     column++) {
                    occupied[row][column] = true;
                }
            }
        }
        return occupied;
    }

    /**
     * Finds the row range covered by the blocks, widened to rows 0..maxRow when maxRow is set. An
     * empty pattern without maxRow gives minRow 0 and maxRow -1, which callers read as no rows.
     * Page 0 yields 0..4, page 1 0..3 and page 2 0..1.
     */
    public final Bounds computeBounds(Pattern pattern) {
        Bounds result = new Bounds();
        for (Block block : pattern.cells) {
            result.minRow = Math.min(result.minRow, block.row);
            result.maxRow = Math.max(result.maxRow, block.row + block.rowSpan - 1);
        }
        if (pattern.maxRow >= 0) {
            result.minRow = Math.min(result.minRow, 0);
            result.maxRow = Math.max(result.maxRow, pattern.maxRow);
        }
        if (result.maxRow < 0) {
            result.minRow = 0;
            result.maxRow = -1;
        }
        return result;
    }

    /**
     * Fixed layouts: page 0 has a full-width 4x2 block on top and a 2x2 block centered below it,
     * page 1 has a 2x2 block at the top right, and page 2 has no blocks. maxRow sets which rows
     * get placeholders, and any page other than 0 or 1 gets page 2's layout.
     */
    public final Pattern getPattern(int page) {
        Pattern pattern = new Pattern();
        if (page == 0) {
            pattern.cells.add(block(0, 0, 4, 2));
            pattern.cells.add(block(1, 2, 2, 2));
            pattern.maxRow = 4;
        } else if (page == 1) {
            pattern.cells.add(block(2, 0, 2, 2));
            pattern.maxRow = 3;
        } else {
            pattern.maxRow = 1;
        }
        return pattern;
    }

    public static class Block {

        public int column;
        public int row;
        public int columnSpan;
        public int rowSpan;
    }

    public static class Pattern {

        public final List<Block> cells = new ArrayList<>();
        /**
         * -1 means no explicit row limit.
         */
        public int maxRow = -1;
    }

    public static class Metrics {

        public float cellSize;
        public float gap;
        public float originX;
    }

    public static class Bounds {

        /**
         * Starts as an empty range, so the first block sets both ends through min and max.
         */
        public int minRow = Integer.MAX_VALUE;
        public int maxRow = -1;
    }
}
