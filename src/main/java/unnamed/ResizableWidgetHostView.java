package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;

/**
 * AppWidgetHostView that tracks its local bounds and reports its size in dp to the widget.
 */
public abstract class ResizableWidgetHostView extends AppWidgetHostView {

    public final Rect localBounds = new Rect();
    // When set, onSizeChanged no longer pushes the new size to the widget.
    public boolean isResizing;
    public int lastWidthDp = -1;
    public int lastHeightDp = -1;

    public ResizableWidgetHostView(Context context) {
        super(context);
    }


    /**
     * 递归失效整个视图树
     */
    public static void invalidateTree(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                invalidateTree(vg.getChildAt(i));
            }
        }
    }

    public final void refreshWidgetSize() {
        final int w = getWidth();
        final int h = getHeight();
        if (w > 0 && h > 0) {
            updateLocalBounds(w, h);
            updateWidgetSize(w, h);
            // 4. 强制重新布局
            requestLayout();

            // 5. 递归失效（强制重绘所有子视图，包括 TextView）
            invalidateTree(this);

            // 6. 额外请求动画帧
            postInvalidateOnAnimation();
        }
    }

    public final void updateWidgetSize(int w, int h) {
        if (w <= 0 || h <= 0) return;

        float density = getResources().getDisplayMetrics().density;
        int newWidthDp = (int) (w / density);
        int newHeightDp = (int) (h / density);

        // 避免重复设置相同大小
        if (lastWidthDp == newWidthDp && lastHeightDp == newHeightDp) return;// 缓存最后尺寸，避免重复更新

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 支持多尺寸，使用 SizeF 列表
            java.util.ArrayList<SizeF> sizes = new java.util.ArrayList<>(1);
            sizes.add(new SizeF(newWidthDp, newHeightDp));
            updateAppWidgetSize(new Bundle(), sizes);
        } else {
            // Android 11 及以下，使用 minWidth/maxWidth（单位 dp）
            updateAppWidgetSize(null, newWidthDp, newHeightDp, newWidthDp, newHeightDp);
        }

        lastWidthDp = newWidthDp;
        lastHeightDp = newHeightDp;
    }

    /**
     * 返回此视图的后代应聚焦的模式。
     */
    @Override
    public int getDescendantFocusability() {
        return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
    }

    public Rect getLocalBounds() {
        // 保持不变性，避免调用方修改
        return new Rect(localBounds);
    }

    public final void updateLocalBounds(int w, int h) {
        if (w > 0 && h > 0) {
            localBounds.set(0, 0, w, h);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLocalBounds(getWidth(), getHeight());

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateLocalBounds(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateLocalBounds(w, h);

        if (isResizing) {
            return;
        }

        updateWidgetSize(w, h);

    }

    /**
     * Settles the child at once after a resize: the current size goes to the widget and the tree
     * is laid out and redrawn (refreshWidgetSize).
     */
    public final void syncChildLayout() {
        refreshWidgetSize();
    }

    /**
     * Marks the host and its content child for a new layout pass without pushing a size to the
     * widget; the next layout settles it.
     */
    public static void resetChildLayout(ViewGroup host) {
        host.forceLayout();
        if (host.getChildCount() > 0) {
            host.getChildAt(0).requestLayout();
        }
        host.requestLayout();
    }

    public void setAppWidgetSizeSyncSuppressed(boolean suppressed) {
        if (isResizing == suppressed) return;
        isResizing = suppressed;
    }

    public abstract void enterEditMode();

    /** Leaves edit mode; true when the widget was in it. */
    public abstract boolean exitEditMode();

    public abstract void onDelete();

    public abstract int getResizeMode();

    public abstract float getValidPaddingHorizontal();

    public abstract void setIconVisibility(boolean visible);

    public abstract void onItemAttached();

    public abstract void onItemDetached();

}
