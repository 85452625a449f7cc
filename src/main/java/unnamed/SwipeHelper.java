/*
 * Drives the dock's expand and collapse: setExpanded animates scale from its current value toward
 * getMaxCount() or 1, and applyProgress lays the dock out for a given scale by clipping its
 * content to bounds, shifting it along the dock axis, scaling its padding, passing the expand
 * fraction to the workspace and dock layout children, and fading in an edge bar. scale, animator
 * and expanded are state shared between these calls; reset cancels the animation and returns to
 * scale 1. When dock settings allow only one row, applyProgress skips all of this and restores the
 * plain layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.lanravik.launcher.R;

/**
 * Dock 展开动画控制器：按展开比例裁剪、平移 Dock 内容，并显示边缘条。
 */
public final class SwipeHelper {
    public final DockView dockView;
    public boolean settled;
    /**
     * Current expansion, kept by applyProgress between 1 and getMaxCount(); setExpanded animates
     * from it.
     */
    public float scale = 1f;
    public float shiftFactor = 1f;
    /**
     * Target state from the last setExpanded; reset clears it.
     */
    public boolean expanded;
    /**
     * The running expand or collapse animation, or null; it is cancelled before a new one starts
     * and on reset.
     */
    public ValueAnimator animator;
    /**
     * Clip rectangle reused on every applyProgress call, and the fallback content rectangle for
     * the edge bar.
     */
    public final Rect bounds = new Rect();

    public SwipeHelper(DockView dockView) {
        this.dockView = dockView;
    }

    /**
     * dx picks expanding (target getMaxCount()) or collapsing (target 1); isDx caps the duration
     * at 220 ms.
     */
    public final void setExpanded(boolean dx, boolean isDx) {
        this.expanded = dx;
        float targetScale = dx ? getMaxCount() : 1.0f;
        // The old animator is taken out of the field before being cancelled, so only the new one
        // is stored.
        ValueAnimator running = this.animator;
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
        // Before the dock has a height there is nothing to animate, so the target is applied at
        // once.
        if (dockView.getHeight() <= 0) {
            applyProgress(targetScale);
            return;
        }
        // progressLeft scales the duration with the distance still to travel, read through
        // normalizedPosition; expanding uses its complement.
        float progressLeft;
        if (dx) {
            progressLeft = 1.0f - ThemePackageUtils.normalizedPosition(getMaxCount(), this.scale);
        } else {
            progressLeft = ThemePackageUtils.normalizedPosition(getMaxCount(), this.scale);
        }
        ValueAnimator fillBefore = ValueAnimator.ofFloat(this.scale, targetScale);
        // Example: progressLeft 0.5 gives 225 ms, or 220 ms with isDx; anything under 0.4 floors
        // at 180 ms, and the clamp keeps it at most 450 ms.
        long duration = Math.max(180L, Math.round(Math.max(0.0f, Math.min(1.0f, progressLeft)) * 450.0f));
        fillBefore.setDuration(isDx ? Math.min(220L, duration) : duration);
        fillBefore.setInterpolator(InterpolatorFactory.getInterpolator(2.5f));
        fillBefore.addUpdateListener(new AnimUpdateListener(15, this));
        fillBefore.addListener(new AnimStateListener(9, this));
        this.animator = fillBefore;
        fillBefore.start();
    }

    public final void applyProgress(float progress) {
        // 如果不需要 EdgeBars（MaxN ⩽ 1），直接恢复原生布局
        if (!hasEdgeBars()) {
            // Single-row case: scale 1, no translation, clip or padding scale, workspace fraction
            // 0, children visited with FastScrollThumb at 1f, and the edge bar hidden.
            this.scale = 1.0f;
            DockView dockView = this.dockView;
            dockView.setDockTranslation(0f, 0f);
            dockView.setClipBounds(null);
            dockView.setPaddingAndScale(null, 0f);
            BaseLauncherActivity activityHost = (BaseLauncherActivity) dockView.host;
            if (activityHost != null) {
                BaseLauncherActivity launcherHost = activityHost;
                if (launcherHost.getWorkspace() != null) {
                    launcherHost.getWorkspace().setDockExpandFraction(0f);
                }
            }
            DockSpace layout = dockView.dockLayout;
            if (layout != null) {
                GridSpec2 lp = DockSpace.getDockConfig();
                ContentUtils.forEachVisibleChildSorted(
                        layout, new FastScrollThumb(1f, lp, 3));
            }
            if (dockView.contentView != null) {
                dockView.contentView.setVisibility(View.GONE);
            }
            return;
        }

        int maxN = getMaxCount();
        // Example: maxN 3 and progress 4.2 give scale 3; progress 0.5 gives 1.
        this.scale = Math.max(1f, Math.min(maxN, progress));
        int w = this.dockView.getWidth();
        int h = this.dockView.getHeight();
        // scale is stored even when the view has no size yet, so a later setExpanded still
        // animates from it.
        if (w <= 0 || h <= 0) {
            return;
        }
        Rect insets = this.dockView.insets;
        // —— 1) 内容裁剪区域 ——
        if (dockView.isBottomAligned()) {
            int top = LauncherUtils4.computeOffset(h, insets.top, insets.bottom, maxN, this.scale, true);
            this.bounds.set(0, top, w, h);
        } else if (dockView.isRightAligned()) {
            int left = LauncherUtils4.computeOffset(w, insets.left, insets.right, maxN, this.scale, true);
            this.bounds.set(left, 0, w, h);
        } else {
            int right = LauncherUtils4.computeOffset(w, insets.left, insets.right, maxN, this.scale, false);
            this.bounds.set(0, 0, right, h);
        }

        // This fraction drives the translation, the workspace fraction, the child updates and the
        // edge bar's alpha.
        float expanded = ThemePackageUtils.normalizedPosition(maxN, this.scale);

        // 平移
        int pinned = Math.max(0, GridUtils.normalizeConfig(DockView.getSettings().toDockSettings()).collapsedRow);
        // Example: maxN 4, pinned 1, expanded 0.25 give 0.75 × 2 = 1.5 slots, times
        // getShiftFactor() pixels.
        float translationAmount = (1f - expanded) * Math.max(0, maxN - 1 - pinned);
        float translationPx = getShiftFactor() * translationAmount;

        if (dockView.isBottomAligned()) {
            dockView.setDockTranslation(0f, translationPx);
        } else {
            // Side docks move horizontally: positive when right-aligned, negative otherwise.
            boolean dockRtl = dockView.isRightAligned();
            dockView.setDockTranslation(dockRtl ? translationPx : -translationPx, 0f);
        }

        // —— 2) 内容缩放 ——
        dockView.setPaddingAndScale(this.bounds, this.scale);
        dockView.invalidate();

        BaseLauncherActivity activityHost = (BaseLauncherActivity) dockView.host;
        if (activityHost != null) {
            BaseLauncherActivity launcherHost = activityHost;
            if (launcherHost.getWorkspace() != null) {
                launcherHost.getWorkspace().setDockExpandFraction(expanded);
            }
        }

        if (dockView.dockLayout != null) {
            // Children get the fraction clamped to [0, 1], while the workspace above gets the raw
            // value.
            float clamped = Math.max(0f, Math.min(1f, expanded));
            GridSpec2 lp = DockSpace.getDockConfig();
            ContentUtils.forEachVisibleChildSorted(dockView.dockLayout,
                    new FastScrollThumb(clamped, lp, 3));
        }

        // The bar shows only for a positive fraction, and also for NaN since NaN <= 0 is false;
        // otherwise an existing bar is hidden.
        if (!(expanded <= 0.0f)) {
            boolean bottom = dockView.isBottomAligned();
            int thickness = AppUtils5.dipToPx(5f);   // 底部时为高
            int length = AppUtils5.dipToPx(45f);   // 底部时为宽
            // alphaMask serves as the bar's margin from the content edge and from its ends.
            int alphaMask = AppUtils5.dipToPx(6f);
            // Content bounds come from the dock, or from the clip rectangle when the dock has
            // none.
            LayoutBounds contentRect = dockView.getCurrentBounds();
            if (contentRect == null) {
                contentRect = new LayoutBounds();
                contentRect.left = this.bounds.left;
                contentRect.top = this.bounds.top;
                contentRect.right = this.bounds.right;
                contentRect.bottom = this.bounds.bottom;
            }
            int centerCoord = bottom ? bounds.centerX() : bounds.centerY();
            boolean isDockRtl = this.dockView.isRightAligned();
            int elemWidth = bottom ? length : thickness;    // 按 Dock 边：下方时宽=length、高=thickness
            int elemHeight = bottom ? thickness : length;
            if (bottom) {
                // Keeps the bar centered inside content less the margin. Example at density 1:
                // center 100, left 20, right 300 give min(80, 200) − 6 = 74, so width min(45, 148)
                // = 45.
                int halfMaxW = Math.min(centerCoord - contentRect.left, contentRect.right - centerCoord) - Math.max(0, alphaMask);
                elemWidth = Math.max(0, Math.min(elemWidth, halfMaxW * 2));
            } else {
                int halfMaxH = Math.min(centerCoord - contentRect.top, contentRect.bottom - centerCoord) - Math.max(0, alphaMask);
                elemHeight = Math.max(0, Math.min(elemHeight, halfMaxH * 2));
            }
            int tx, ty;
            if (bottom) {
                // Bottom dock: bar centered horizontally, alphaMask below the content top; side
                // docks: centered vertically, alphaMask inside the left edge when right-aligned,
                // else inside the right edge.
                tx = centerCoord - elemWidth / 2;
                ty = contentRect.top + alphaMask;
            } else {
                ty = centerCoord - elemHeight / 2;
                if (isDockRtl) {
                    tx = contentRect.left + alphaMask;
                } else {
                    tx = contentRect.right - alphaMask - elemWidth;
                }
            }
            // These reduce to elemWidth and elemHeight.
            int frameWidth = tx + elemWidth - tx;
            int frameHeight = ty + elemHeight - ty;
            View edgeBar = dockView.contentView;
            // The bar is created once, not clickable or focusable, and kept in contentView; later
            // calls replace its layout params only when their type or size differs.
            if (edgeBar == null) {
                edgeBar = new View(dockView.getContext());
                edgeBar.setBackgroundResource(R.drawable.edge_bar_bg);
                edgeBar.setClickable(false);
                edgeBar.setFocusable(false);
                dockView.addView(edgeBar,
                        new AbsoluteLayout.LayoutParams(
                                frameWidth, frameHeight, 0, 0));
                dockView.contentView = edgeBar;
            } else {
                ViewGroup.LayoutParams lp = edgeBar.getLayoutParams();
                if (!(lp instanceof AbsoluteLayout.LayoutParams)
                        || ((AbsoluteLayout.LayoutParams) lp).width != frameWidth
                        || ((AbsoluteLayout.LayoutParams) lp).height != frameHeight) {
                    edgeBar.setLayoutParams(
                            new AbsoluteLayout.LayoutParams(
                                    frameWidth, frameHeight, 0, 0));
                }
            }
            // 位置 + 透明度 + 可见性
            edgeBar.setTranslationX(tx);
            // Layout params place the bar at 0,0, so translation alone positions it, and alpha
            // follows the expand fraction.
            edgeBar.setTranslationY(ty);
            edgeBar.setAlpha(expanded);
            edgeBar.setVisibility(View.VISIBLE);
        } else if (dockView.contentView != null) {
            dockView.contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any animation, clears expanded, shiftFactor and settled, then applies scale 1, the
     * collapsed layout.
     */
    public final void reset() {
        ValueAnimator running = this.animator;
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
        this.expanded = false;
        this.shiftFactor = 1.0f;
        this.settled = false;
        applyProgress(1f);
    }

    public final boolean hasEdgeBars() {
        return getMaxCount() > 1;
    }

    /**
     * 每个槽位对应的像素偏移（按 Dock 边计算）。
     */
    public final float getShiftFactor() {
        // Pixels per slot along the dock axis. Example: height 300, top inset 20, bottom inset 40
        // give 280 − 40 = 240, so 80 at maxCount 3; a gap of zero or less gives 0.
        int maxCount = getMaxCount();
        Rect insets = this.dockView.insets;
        int startOffset, endOffset;
        if (this.dockView.isBottomAligned()) {
            startOffset = this.dockView.getHeight() - Math.max(0, insets.top);
            endOffset = Math.max(0, insets.bottom);
        } else {
            startOffset = this.dockView.getWidth() - Math.max(0, insets.left);
            endOffset = Math.max(0, insets.right);
        }
        int gap = startOffset - endOffset;
        if (gap <= 0) return 0f;
        return (float) gap / maxCount;
    }

    public final int getMaxCount() {
        GridSpec2 keyObj = DockView.getSettings().toDockSettings();
        // Only mode 3 after clampMode allows more than one row; then expandedRows from the
        // normalized settings, at least 1.
        int ded = AppHelpers.clampMode(keyObj.form);
        if (ded != 3) {
            return 1;
        }
        return Math.max(1, GridUtils.normalizeConfig(keyObj).expandedRows);
    }

}
