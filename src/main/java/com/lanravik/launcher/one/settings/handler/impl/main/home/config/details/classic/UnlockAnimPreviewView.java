/*
 * Shows a small card that mimics unlocking to a home screen. Plain coloured views stand in for a
 * top bar, two pills, a 2x4 icon grid and a dock with four icons, and a dark overlay with a handle
 * covers them. The constructor adds the views in drawing order, onMeasure sizes the card from the
 * screen's aspect ratio, and onLayout places every child by hand from fractions of the card size.
 * startAnimation, also run by tapping the card, resets everything, holds the curtain for 350 ms,
 * then over 800 ms fades and shrinks the blocks in while the overlay fades out, and at 750 ms
 * slides the overlay and handle up. onDetachedFromWindow removes pending callbacks and calls
 * resetViews, which cancels the animators and restores every view.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic;

import androidx.core.content.ContextCompat;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;

import unnamed.AnimationEndListener;
import unnamed.DelayedRunnable;
import unnamed.LayoutMath;

public class UnlockAnimPreviewView extends FrameLayout {

    public static final int[] BLOCK_COLORS = {
            0xFFEF5350, 0xFF42A5F5, 0xFF66BB6A, 0xFFFFB74D,
            0xFFAB47BC, 0xFF26A69A, 0xFF5C6BC0, 0xFFEC407A
    };

    public static final int[] ACCENT_COLORS = {
            0xFF29B6F6, 0xFF66BB6A, 0xFFFF7043, 0xFF7E57C2
    };

    /**
     * allViews is the set the animation fades and scales; the overlay and handle are kept out of
     * it because they move opposite to the blocks.
     */
    public final ArrayList<View> gridViews = new ArrayList<>();
    public final ArrayList<View> listViews = new ArrayList<>();
    public final ArrayList<View> allViews = new ArrayList<>();

    public final View bottomBar;
    public final View topBar;
    public final View leftPill;
    public final View rightPill;
    public final View overlayView;
    public final View handleView;

    /**
     * startAnimation adds each animator it starts here, and resetViews cancels and clears them.
     */
    public final ArrayList<ValueAnimator> runningAnimators = new ArrayList<>();

    public DelayedRunnable pendingStartTask;
    /**
     * Holds the posted slide-up so that a restart or a detach can remove it before it runs.
     */
    public Runnable pendingHideTask;

    // ==================== 可调参数 ====================
    /** 方块从 中心放大 → 原尺寸 的初始缩放倍率（1.5 = 放大 50%） */
    public float initialScale = 1.5f;
    /** 最大延迟（ms） */
    public long maxDelay = 150;
    /** 达到原尺寸的动画时长（ms） */
    public long duration = 600;

    /** 设置放大缩放（百分比，如 120 表示初始放大 20%） */
    public void setInitialScale(int percent) {
        // The integer percent is divided as a float, so 120 gives 1.2f and 100 gives no zoom.
        this.initialScale = percent / 100f;
    }

    /** 设置最大延迟（ms） */
    public void setMaxDelay(int ms) {
        this.maxDelay = ms;
    }

    /** 设置方块达到原尺寸的动画时长（ms） */
    public void setDuration(int ms) {
        this.duration = ms;
    }

    public UnlockAnimPreviewView(Context context) {
        this(context, null);
    }

    public UnlockAnimPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnlockAnimPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClipChildren(false);
        setClipToPadding(false);

        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setCornerRadius(dpToPx(16));
        cardBg.setColor(ContextCompat.getColor(getContext(), R.color.setting_bg));
        setBackground(cardBg);
        // Clipping to the rounded outline keeps scaled-up blocks and the overlay sliding off the
        // top inside the card, even though child clipping is turned off above.
        setClipToOutline(true);

        // bottomBar is added before the dock icons so they draw on top of it.
        bottomBar = createBlock(0x20FFFFFF, dpToPx(12));
        allViews.add(bottomBar);

        topBar = createBlock(0x33FFFFFF, dpToPx(10));
        leftPill = createBlock(0x33FFFFFF, dpToPx(10));
        rightPill = createBlock(0x33FFFFFF, dpToPx(10));
        allViews.add(topBar);
        allViews.add(leftPill);
        allViews.add(rightPill);

        // Eight grid blocks take one BLOCK_COLORS entry each, and onLayout arranges them as 4
        // columns by 2 rows.
        for (int i = 0; i < 8; i++) {
            int color = BLOCK_COLORS[i % BLOCK_COLORS.length];
            View v = createBlock(color, dpToPx(6));
            gridViews.add(v);
            allViews.add(v);
        }

        for (int i = 0; i < 4; i++) {
            int color = ACCENT_COLORS[i % ACCENT_COLORS.length];
            View v = createBlock(color, dpToPx(6));
            listViews.add(v);
            allViews.add(v);
        }

        // The overlay is added after every block so it covers them all, and the handle is created
        // after it so it sits above the overlay.
        overlayView = new View(getContext());
        overlayView.setBackgroundColor(0xE6263238);
        addView(overlayView);

        // The handle stays out of allViews, so the loops over allViews leave it alone and it is
        // set separately.
        handleView = createBlock(0x80FFFFFF, dpToPx(2));

        // 点击预览区域可手动触发动画
        setOnClickListener(v -> startAnimation());
    }

    // 计算点到 View 中心的距离
    public static float distanceToCenter(View view, float x, float y) {
        // getLeft/getTop are relative to the view's parent, so x and y must be in that parent's
        // coordinates.
        float centerX = view.getLeft() + view.getWidth() / 2f;
        float centerY = view.getTop() + view.getHeight() / 2f;
        return (float) Math.hypot(centerX - x, centerY - y);
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()
        );
    }

    public final View createBlock(int color, float radius) {
        View v = new View(getContext());
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(color);
        v.setBackground(d);
        addView(v);
        return v;
    }

    // ============== 动画 ==============
    //
    // 重置所有状态后播放一轮动画，并在 750ms 后执行延迟任务。
    public final void startAnimation() {
        int w = getWidth();
        int h = getHeight();
        // Before the card is laid out there is nothing to place or animate, so it returns.
        if (w == 0 || h == 0) return;

        // 取消之前可能还在等待的任务
        if (pendingStartTask != null) {
            removeCallbacks(pendingStartTask);
            pendingStartTask = null;
        }
        // 取消之前可能还在等待的延迟任务
        if (pendingHideTask != null) {
            removeCallbacks(pendingHideTask);
            pendingHideTask = null;
        }

        // ① 重置状态（透明、缩放、位置、图层类型）
        resetViews();

        // ② 方块全部隐藏
        for (View v : allViews) {
            v.setAlpha(0f);
        }

        // ③ 遮罩和把手显示并归位
        overlayView.setAlpha(1f);
        overlayView.setTranslationY(0f);
        handleView.setAlpha(1f);
        handleView.setTranslationY(0f);

        // ⑤ 延迟 350ms 后播放 800ms 的动画
        ValueAnimator params = ValueAnimator.ofFloat(0f, 1f);
        // Blocks stay invisible through this 350ms delay while the overlay and handle are fully
        // shown. Once the animator runs, the blocks follow p and the overlay and handle 1 - p, so
        // the overlay fades out from fully shown as the blocks come in.
        params.setStartDelay(350);
        // The animator runs from 350 ms to 1150 ms after the tap.
        params.setDuration(800);
        params.setInterpolator(new DecelerateInterpolator(2f));
        params.addUpdateListener(a -> {
            // DecelerateInterpolator(2f) maps t to 1-(1-t)^4, so at t=0.5 p is already 0.9375.
            float p = (float) a.getAnimatedValue();
            for (int i = 0, allViewSize = allViews.size(); i < allViewSize; i++) {
                View v = allViews.get(i);
                v.setAlpha(p);
                // Scale goes from initialScale to 1: with 1.5 and p=0.5 it is 1.25.
                v.setScaleX(initialScale + (1f - initialScale) * p);
                v.setScaleY(initialScale + (1f - initialScale) * p);
            }

            overlayView.setAlpha(1f - p);
            handleView.setAlpha(1f - p);
        });
        params.addListener(new AnimationEndListener(25, () -> runningAnimators.remove(params)));

        params.start();
        // Registered so that resetViews can cancel it if it is still running.
        runningAnimators.add(params);

        // ⑦ 750ms 后执行延迟任务
        // The curtain (overlay) and its handle slide up out of the card, as the lock screen
        // lifts; startAnimation and resetViews put them back.
        pendingHideTask = () -> {
            // Clearing the field first marks the task as done, so a later restart or detach has
            // nothing to remove.
            pendingHideTask = null;
            // The slide starts 400 ms into the 800 ms fade and lasts 400 ms, so both end at 1150
            // ms; by then p is at least 0.9375 and the overlay is nearly transparent.
            overlayView.animate().translationY(-getHeight()).setDuration(400);
            handleView.animate().translationY(-getHeight()).setDuration(400);
        };
        postDelayed(pendingHideTask, 750);
    }

    // ==================== 重置所有 View 到干净状态 ====================
    //
    // 取消所有动画，并把各 View 的缩放、透明度、渲染层和 pivot 恢复到初始状态。
    public final void resetViews() {
        // 取消所有正在运行的动画
        for (ValueAnimator a : runningAnimators) {
            // Listeners are removed before cancel so that cancelling cannot call back into the
            // code that removes entries from runningAnimators while this loop iterates over it.
            a.removeAllListeners();
            a.removeAllUpdateListeners();
            a.cancel();
        }
        runningAnimators.clear();

        for (View v : allViews) {
            v.setScaleX(1f);
            v.setScaleY(1f);
            v.setAlpha(1f);
            v.setLayerType(LAYER_TYPE_NONE, null);
            // 恢复 pivot 到控件中心（防止上次 scale 改动过 pivot）
            v.setPivotX(v.getWidth() / 2f);
            v.setPivotY(v.getHeight() / 2f);
        }
        overlayView.animate().cancel();
        handleView.animate().cancel();
        // After a reset the curtain is invisible and at rest, leaving the blocks fully shown;
        // startAnimation makes it visible again.
        overlayView.setAlpha(0f);
        overlayView.setTranslationY(0f);
        handleView.setAlpha(0f);
        handleView.setTranslationY(0f);
    }

    // ============== 从窗口移除时停止 ==============
    //
    // 取消等待中的任务并停止所有动画。
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingStartTask != null) {
            removeCallbacks(pendingStartTask);
            pendingStartTask = null;
        }
        if (pendingHideTask != null) {
            removeCallbacks(pendingHideTask);
            pendingHideTask = null;
        }
        // 停止所有正在运行的动画，释放硬件层
        resetViews();
    }

    // ==================== 布局 ====================

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // A zero size (for example a zero width spec in onMeasure) skips layout entirely.
        if (w == 0 || h == 0) return;

        // Worked example for a 400x800 card: margin 32, topMargin 40, topBarH 112, pillH 72, gap
        // 16, gridGap 32.
        int margin = (int) (w * 0.08f);
        int topMargin = (int) (h * 0.05f);
        int topBarH = (int) (h * 0.14f);
        int pillH = (int) (h * 0.09f);
        int gap = (int) (h * 0.02f);
        int gridGap = (int) (h * 0.04f);

        int contentW = w - margin * 2;
        // contentW is 336, so blockSize is 56.
        int blockSize = contentW / 6;

        topBar.layout(margin, topMargin, margin + contentW, topMargin + topBarH);

        int pillY = topMargin + topBarH + gap;
        // pillW is (336-16)/2=160, so the pills span 32 to 192 and 208 to 368, leaving a gap of
        // half the margin between them.
        int pillW = (contentW - margin / 2) / 2;
        leftPill.layout(margin, pillY, margin + pillW, pillY + pillH);
        rightPill.layout(margin + contentW - pillW, pillY, margin + contentW, pillY + pillH);

        int gridTop = pillY + pillH + gridGap;
        int gridTotalW = blockSize * 4;
        // With a grid top of 272, the leftover width 336-224=112 divided by 3 gives blockGap
        // 37.33.
        float blockGap = (contentW - gridTotalW) / 3f;

        for (int i = 0, gridViewSize = gridViews.size(); i < gridViewSize; i++) {
            // Indices 0 to 3 fill the first row and 4 to 7 the second.
            int c = i % 4;
            int row = i / 4;
            int cx = (int) LayoutMath.offsetAt(blockSize, blockGap, c, margin);
            int cy = LayoutMath.cellStart(blockSize, gap, row, gridTop);
            gridViews.get(i).layout(cx, cy, cx + blockSize, cy + blockSize);
        }

        int moveMargin = (int) (margin * 0.7f);
        int bY = (int) (h * 0.95f);
        // The integer blockSize/4 is 14, so bBarH is 56+28=84 and the dock spans 676 to 760
        // vertically and 22 to 378 across.
        int bBarH = blockSize + blockSize / 4 * 2;
        bottomBar.layout(moveMargin, bY - bBarH, w - moveMargin, bY);

        int listContentW = w - moveMargin * 2;
        int listTotalW = blockSize * 4;
        // listContentW is 356, so listGap is (356-224)/5=26.4.
        float listGap = (listContentW - listTotalW) / 5f;
        // Icons start 14 below the dock top (690 to 746), leaving the same inset above and below
        // them.
        int listY = bY - bBarH + blockSize / 4;

        for (int i = 0, listViewSize = listViews.size(); i < listViewSize; i++) {
            int lx = (int) LayoutMath.offsetAt(blockSize, listGap, i, moveMargin + listGap);
            listViews.get(i).layout(lx, listY, lx + blockSize, listY + blockSize);
        }

        // The overlay covers the whole card; the handle is a quarter of the width, centred, 3dp
        // tall at 93% of the height (100 wide at x 150, y 744 in the example).
        overlayView.layout(0, 0, w, h);
        int handW = (int) (w * 0.25f);
        int handH = (int) dpToPx(3);
        int handX = (w - handW) / 2;
        int handY = (int) (h * 0.93f);
        handleView.layout(handX, handY, handX + handW, handY + handH);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // 根据屏幕宽高比动态计算高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // On a 1080x2400 screen the ratio is about 2.22; with an AT_MOST spec of 800, targetW is
        // 360 and targetH about 800. With an EXACTLY width spec, resolveSize returns the spec
        // width, while the height still follows 45% of it.
        float ratio = (float) dm.heightPixels / dm.widthPixels;
        int targetW = (int) (w * 0.45f);
        int targetH = (int) (targetW * ratio);
        setMeasuredDimension(
                resolveSize(targetW, widthMeasureSpec),
                resolveSize(targetH, heightMeasureSpec)
        );
        // Children are measured with AT_MOST bounds, but their positions and sizes come from the
        // explicit layout() calls in onLayout.
        int wSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
        int hSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(wSpec, hSpec);
        }
    }
}
