/*
 * A list view that fades its top and bottom edges with a gradient mask. When the user drags past
 * the first or last fully visible item, it shifts its drawing by a damped drag offset that springs
 * back on release. dispatchTouchEvent records the down point and resets the offset; onTouchEvent
 * then computes the offset on each move, and draw translates by it and applies the mask built in
 * onSizeChanged. A gesture that stays within the touch slop ends in performClick.
 */
package com.lanravik.launcher.base.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.ui.widget.recycler.DnaList;

import util.DensityUtils;
import util.LayoutUtils;
import anim.Interpolators;
import debug.DebugConfig;
import com.lanravik.core.utils.Logger;

public class FadingRecyclerView extends DnaList {

    /**
     * DST_IN keeps what is already in the layer only as far as this paint's gradient is opaque.
     */
    public Paint fadePaint;
    public int viewHeight;
    public int viewWidth;
    /**
     * Static, so every instance shares it and setSpanPixel changes it for all of them. It is both
     * the fade length at each edge and the drag distance that follows the finger one to one.
     */
    public static int spanPixel = DensityUtils.dpToPx(40F);

    public LinearLayoutManager layoutManager;
    public float downX;
    public float downY;
    public boolean clickPending;
    /**
     * Vertical shift in pixels used by draw: positive when pulled down past the first item,
     * negative when pulled up past the last.
     */
    public int dragOffset;

    public int fadeTop;
    public int fadeBottom;

    public int minOffset;
    public int maxOffset;

    public int viewLeft;
    public int viewTop;

    public FadingRecyclerView(Context context) {
        super(context);
        initPaint(context, null);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("FadingRecyclerView", "打印事件 - dispatchTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Recorded here because dispatchTouchEvent sees every down, even one a child goes
                // on to consume before onTouchEvent would run.
                dragOffset = 0;
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        // Translating first makes the layer, the content and the fade mask all move together with
        // the drag offset.
        canvas.translate(0, dragOffset);
        canvas.saveLayer(0, fadeTop, viewWidth, viewHeight - fadeBottom, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);

        // With DST_IN, each drawn pixel keeps its alpha times the gradient's alpha, so the edges
        // fade out; restore then composites the layer.
        canvas.drawRect(0,
                fadeTop,
                viewWidth,
                viewHeight - fadeBottom,
                fadePaint
        );
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Fraction of the half-height gradient spent fading. With h = 800 and spanPixel = 80 it is
        // 80 / 400 = 0.2, so the top 80 px ramp from transparent to opaque.
        float solidPercent = spanPixel / (h / 2.0F);

        // The gradient spans only the top half, and MIRROR reflects it over the bottom half, which
        // gives the same fade at the bottom edge.
        final LinearGradient gradient = new LinearGradient(0, 0, 0, viewHeight / 2,
                new int[]{Color.TRANSPARENT, Color.BLACK, Color.BLACK},
                new float[]{0f, solidPercent, 1}, Shader.TileMode.MIRROR
        );
        fadePaint.setShader(gradient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG) {
            Logger.debug("FadingRecyclerView", "打印事件 - onTouchEvent " + MotionEvent.actionToString(event.getAction()));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clickPending = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // 相对滑动
                if (dragOffset != 0 ||
                        (event.getY() > downY && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) ||
                        (event.getY() < downY && getAdapter() != null && layoutManager.findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1)) {
                    // 从首位开始惯性滑动 或者 末尾开始惯性滑动时包括中途，保持触点给偏移量
                    int offset = (int) (event.getY() - downY);
                    if (Math.abs(offset) < spanPixel) {
                        dragOffset = offset;
                    } else {
                        // Past spanPixel the excess is damped. With spanPixel 80, height 800 and
                        // offset 200, offsetProgress = min(1, 80 / 200) = 0.4 and dragOffset = 80
                        // + 120 × 0.4 = 128. At offset 80 the factor is 1, so the two ranges meet
                        // without a jump.
                        float offsetProgress = Math.min(1, getHeight() / 10F / Math.abs(offset));
                        dragOffset = (int) (spanPixel * (offset > 0 ? 1 : -1) + (offset - spanPixel * (offset > 0 ? 1 : -1)) * offsetProgress);
                    }
                }

                if (LayoutUtils.distance(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    clickPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 恢复偏移量至0
                if (dragOffset != 0) {
                    // 动画移动至起点
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(dragOffset, 0);
                    valueAnimator.setInterpolator(Interpolators.SCROLL);
                    valueAnimator.setDuration(250);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            dragOffset = (Integer) animation.getAnimatedValue();
                            invalidate();
                        }
                    });
                    valueAnimator.start();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && clickPending) {
                    performClick();
                }
                clickPending = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // The layout manager must be a LinearLayoutManager, because onTouchEvent reads its
        // visible-item positions; any other type fails this cast.
        layoutManager = (LinearLayoutManager) layout;
    }

    public void setSpanPixel(int spanPixel) {
        this.spanPixel = spanPixel;
    }
}
