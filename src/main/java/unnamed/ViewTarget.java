/*
 * Wraps one visible view so that its bounds and its rectangle relative to a launcher can be
 * measured and its visibility toggled. create chooses the view: the parent when it has non-empty
 * card bounds, else its icon child, else its label child. getScreenRect takes its padding from the
 * same source that supplies the bounds. setVisible and the alpha field work as a pair.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

/**
 * 视图目标。
 * <p>
 * 统一承载：
 * <ul>
 *     <li>可见性判断</li>
 *     <li>bounds 源：{@link CardContentView#getBounds()}，其次 {@link PaddedContentView#getBounds()}，否则取整个视图</li>
 *     <li>padding 折算（getValidPaddingHorizontal() + paddingTop）</li>
 * </ul>
 */
public final class ViewTarget {

    public final View view;                 // 目标视图
    public final CardContentView boundsView;   // bounds 源（可为 null）
    public final PaddedContentView paddedView;    // padding + bounds 回退源（可为 null）
    public float alpha = Float.NaN;         // 隐藏前的原始 alpha

    public ViewTarget(View view, CardContentView boundsView, PaddedContentView paddedView) {
        this.view = view;
        this.boundsView = boundsView;
        this.paddedView = paddedView;
    }

    /**
     * A null view counts as not visible, so a findViewById result can be passed in directly.
     */
    public static boolean isVisible(View v) {
        return v != null && v.isAttachedToWindow()
                && v.getVisibility() == View.VISIBLE
                && v.getAlpha() > 0f && v.getWidth() > 0 && v.getHeight() > 0;
    }

    /** 创建目标。父视图自身有 bounds 时直接使用，否则依次尝试 icon、label 子视图。 */
    public static ViewTarget create(View parent) {
        if (!isVisible(parent)) return null;
        if (parent instanceof CardContentView) {
            Rect pb = ((CardContentView) parent).getBounds();
            // A card with null or empty bounds falls through to the child search instead of
            // failing.
            if (pb != null && !pb.isEmpty()) {
                // The parent serves as both the bounds source and the padding source when it is
                // also a PaddedContentView.
                return new ViewTarget(parent,
                        (CardContentView) parent,
                        parent instanceof PaddedContentView ? (PaddedContentView) parent : null);
            }
        }
        // 父无 bounds → 走子视图路径
        ViewTarget t = createForChild(parent, R.id.icon);
        if (t != null) return t;
        return createForChild(parent, R.id.label);
    }

    public static ViewTarget createForChild(View parent, int childId) {
        View child = parent.findViewById(childId);
        // A missing child is null and fails isVisible, so the size checks after it never see null.
        if (!isVisible(child) || child.getWidth() <= 0 || child.getHeight() <= 0) return null;
        // Children never use a card as their bounds source. Their bounds come from a
        // PaddedContentView or from the full child size.
        ViewTarget t = new ViewTarget(child,
                null,
                child instanceof PaddedContentView ? (PaddedContentView) child : null);
        Rect bounds = t.getBounds();
        if (bounds == null || bounds.isEmpty()) return null;
        return t;
    }

    /** bounds 拷贝并返回。 */
    public final Rect getBounds() {
        if (boundsView != null) {
            Rect b = boundsView.getBounds();
            // The result is a copy, so a caller can change it without touching the source view's
            // rect.
            return b == null ? null : new Rect(b);
        }
        if (paddedView != null) {
            Rect b = paddedView.getBounds();
            return b == null ? null : new Rect(b);
        }
        // Fallback is the whole view in its own coordinates, for example 0,0,120,80 for a 120x80
        // view.
        return new Rect(0, 0, view.getWidth(), view.getHeight());
    }

    /**
     * 相对 launcher 的矩形：两者屏幕位置之差 + padding 折算 + bounds 偏移。
     */
    public final RectF getScreenRect(ViewGroup launcher) {
        Rect b = getBounds();
        if (b == null || b.isEmpty() || !isVisible(view)) return null;
        int[] launcherLoc = new int[2], viewLoc = new int[2];
        launcher.getLocationOnScreen(launcherLoc);
        view.getLocationOnScreen(viewLoc);
        // Example: launcher at screen x 0, view at 200, horizontal padding 8 and bounds left 4
        // give a left edge of 212. The width comes from the bounds.
        float l = (float) viewLoc[0] - launcherLoc[0];
        float padH = boundsView != null ? boundsView.getValidPaddingHorizontal()
                : paddedView != null ? paddedView.getValidPaddingHorizontal() : 0f;
        l += padH;
        l += b.left;
        float t = (float) viewLoc[1] - launcherLoc[1];
        // Top padding comes from the same source as the bounds, or is 0 when there is no source.
        t += boundsView != null ? boundsView.getPaddingTop()
                : (paddedView != null ? paddedView.getPaddingTop() : 0f);
        t += b.top;
        return new RectF(l, t, l + b.width(), t + b.height());
    }

    /** 视图与 ViewGroup 的全局可见区域是否相交 */
    public final boolean isIntersecting(ViewGroup launcher) {
        if (!isVisible(view)) return false;
        Rect b = getBounds();
        if (b == null || b.isEmpty()) return false;
        // Both views must be attached before their global visible rects are requested.
        if (view == null || !launcher.isAttachedToWindow() || !view.isAttachedToWindow()) return false;
        Rect bounds = new Rect();
        Rect targetBounds = new Rect();
        // A view with no visible part makes getGlobalVisibleRect return false, so it counts as not
        // intersecting.
        return launcher.getGlobalVisibleRect(bounds)
                && view.getGlobalVisibleRect(targetBounds)
                && Rect.intersects(bounds, targetBounds);
    }


    /**
     * 显隐切换。
     * <p>
     * 有 boundsView 时交给其图标可见性；否则用 alpha=0 隐藏，恢复时还原隐藏前的 alpha（未记录则为 1）。
     */
    public final void setVisible(boolean visible) {
        // A card hides only its icon and never touches alpha, so the field stays NaN for it.
        if (boundsView != null) {
            boundsView.setIconVisibility(visible);
            boundsView.invalidate();
            return;
        }

        // Only the first hide records alpha, and a restore does not clear it. A view hidden twice
        // in a row therefore still restores to its first recorded value, not 0.
        float origin = alpha;
        if (!visible) {
            if (Float.isNaN(origin)) alpha = view.getAlpha();
            view.setAlpha(0);
        } else if (Float.isNaN(origin)) {
            // A restore with no recorded value falls back to full opacity.
            view.setAlpha(1);
        } else
            view.setAlpha(origin);
        view.invalidate();
    }
}
