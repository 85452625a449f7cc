/*
 * Draws a preview of a home-screen grid as filled rounded square cells and animates between grid
 * sizes. setGridSize clamps the request and uses computeGridRect to store the old and new bounding
 * rectangles in startRect and targetRect. It then either runs a 300 ms overshoot animator that
 * drives progress or jumps straight to the end. onDraw blends the two rectangles by progress into
 * currentRect and packs square cells inside it. commitChange records the grid just reached so the
 * next change starts from it, and onSizeChanged recomputes both rectangles whenever the view is
 * resized.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import unnamed.DrawableFactory;
import unnamed.RunnableAnimatorListener;

public class GridPreviewView extends View {

    public static final int DEFAULT_OFFSET = 0;

    //起始，正在变换目标，目前的行列
    public int startColumns = 5;
    public int startRows = 4;
    public int columns = 5;
    public int rows = 4;

    //Boxes画笔
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //待动画的Rect
    public final RectF startRect = new RectF();
    public final RectF targetRect = new RectF();
    public final RectF currentRect = new RectF();

    //动画及其执行的进度
    public ValueAnimator animator;
    /**
     * A progress of 0 stands for startRect and 1 for targetRect; it starts at 1 so the first draw
     * shows the target grid. Under OvershootInterpolator(0.8) it can briefly pass 1 during an
     * animation.
     */
    public float progress = 1f;


    public GridPreviewView(Context context) {
        this(context, null);
    }

    public GridPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setColor(0xFF8C5B00);

        //部分属性使用像素
        float metrics = getResources().getDisplayMetrics().density;

        // Spacing is 6dp and the corner radius 10dp, converted to pixels: at density 2 they are
        // 12px and 20px.
        spacing = metrics * 6f;
        cornerRadius = metrics * 10f;

        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public final float spacing;
    public final float cornerRadius;

    /**
     * 测量当前的Rect，很爽
     *
     * @param col 列
     * @param row 行
     * @param out 用于输出的Rect
     */
    public final void computeGridRect(int col, int row, RectF out) {
        //padding用于适应边
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                getResources().getDisplayMetrics()
        );

        // Before layout getWidth() is 0, so these come out negative; onSizeChanged recomputes both
        // rectangles once a real size exists.
        float availWidth = getWidth() - 2 * padding;
        float availHeight = getHeight() - 2 * padding;

        // row sets how many cells go across and col how many go down, so the horizontal gaps are
        // counted from row.
        float totalHorizontalSpacing = Math.max(0, row - 1) * spacing;
        float totalVerticalSpacing = Math.max(0, col - 1) * spacing;

        // Cells are square, and the side is the smaller of the two fits. At density 1 in a 300x300
        // view the available area is 276 by 276; with row 5 and col 4 the fits are (276-24)/5=50.4
        // and (276-18)/4=64.5, so the side is 50.4 and the grid is 276 by 219.6.
        float itemWidth = Math.min(
                (availWidth - totalHorizontalSpacing) / Math.max(1, row),
                (availHeight - totalVerticalSpacing) / Math.max(1, col)
        );

        float totalWidth = itemWidth * row + totalHorizontalSpacing;
        float totalHeight = itemWidth * col + totalVerticalSpacing;

        float startX = DrawableFactory.centerOffset(availWidth, totalWidth, 2f, padding);
        float startY = DrawableFactory.centerOffset(availHeight, totalHeight, 2f, padding);

        out.set(startX, startY, startX + totalWidth, startY + totalHeight);
    }

    /**
     * @param col     列
     * @param row     行
     * @param animate 是否动画
     */
    public final void setGridSize(int col, int row, boolean animate) {
        // 避免row < 1
        col = Math.max(1, col);
        row = Math.max(1, row);

        // A repeated size returns before touching the animator, so a running animation carries on.
        if (col == columns && row == rows) return;

        // 开始矩阵改成当前矩阵 记录
        computeGridRect(startColumns, startRows, startRect);

        columns = col;
        rows = row;

        computeGridRect(columns, rows, targetRect);

        // Cancelling here stops the old update listener from writing progress after it is reset
        // below.
        if (animator != null) animator.cancel();

        // Without animation, progress 1 makes onDraw show targetRect at once.
        progress = animate ? 0f : 1f;

        if (animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.setInterpolator(new OvershootInterpolator(0.8f));
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();

                invalidate();
            });
            animator.addListener(new RunnableAnimatorListener(this::commitChange));
            animator.start();
        } else {
            commitChange();
        }
    }

    private void commitChange() {
        // 要重新记忆开始的变化以便下次变化能正常 否则你下次 盒子就在中间 嘶
        startColumns = columns;
        startRows = rows;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = DrawableFactory.lerp(targetRect.left, startRect.left, progress, startRect.left);
        float top = DrawableFactory.lerp(targetRect.top, startRect.top, progress, startRect.top);
        float right = DrawableFactory.lerp(targetRect.right, startRect.right, progress, startRect.right);
        float bottom = DrawableFactory.lerp(targetRect.bottom, startRect.bottom, progress, startRect.bottom);

        // 存放到全部变化的Rect中
        currentRect.set(left, top, right, bottom);

        // 列数行数检测，和有无Rect检测
        if (columns <= 0 || rows <= 0) return;
        // Both rectangles are empty when computed at zero size, so nothing is drawn until a real
        // layout exists.
        if (currentRect.width() <= 0 || currentRect.height() <= 0) return;

        // 真实占用的宽（不北其他的padding等
        float totalH = (rows - 1) * spacing;
        float totalV = (columns - 1) * spacing;

        // Rect Size
        float cw = (currentRect.width() - totalH) / rows;
        float ch = (currentRect.height() - totalV) / columns;

        // 最后切一刀
        float cellSize = Math.min(cw, ch);

        // When currentRect's shape does not match the grid's, the leftover space is split evenly
        // on both sides to centre the cells.
        float startX = currentRect.left +
                (currentRect.width() - (rows * cellSize + totalH)) / 2f;
        float startY = currentRect.top +
                (currentRect.height() - (columns * cellSize + totalV)) / 2f;

        // 来画
        RectF r = new RectF();
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                float x = startX + row * (cellSize + spacing);
                float y = startY + col * (cellSize + spacing);
                r.set(x, y, x + cellSize, y + cellSize);
                canvas.drawRoundRect(r, cornerRadius, cornerRadius, paint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both rectangles depend on the view size, so each is rebuilt here.
        computeGridRect(startColumns, startRows, startRect);
        computeGridRect(columns, rows, targetRect);
    }

}
