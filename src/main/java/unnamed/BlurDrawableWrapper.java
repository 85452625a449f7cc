/*
 * Wraps a background blur drawable for one view and forwards drawing, bounds, alpha, filter and
 * scheduling to it. It hides the blur while the nearest view registered in blockedViews maps to
 * true. The static blockedViews map and the ancestor walk decide the hiding. updateVisibility
 * hides the wrapped drawable and saves its visibility, then restores it once the view is attached,
 * unblocked and still the callback owner. setVisible and draw consult the same state, so a hidden
 * blur stays hidden even if visibility is requested meanwhile.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import java.util.WeakHashMap;

/**
 * Wraps a [BackgroundBlurDrawable] that belongs to a view. The blur is hidden while the nearest
 * view in the hierarchy that is registered in [blockedViews] is marked `true`.
 */
public final class BlurDrawableWrapper extends Drawable implements Drawable.Callback,
        View.OnAttachStateChangeListener {

    /**
     * Live wrapper instances.
     */
    public static final WeakHashMap<BlurDrawableWrapper, Boolean> instances = new WeakHashMap<>();

    /**
     * Views whose blurs are blocked. The nearest registered view in a hierarchy decides.
     */
    public static final WeakHashMap<View, Boolean> blockedViews = new WeakHashMap<>();

    /**
     * getBlurDrawable casts this field, so wrapping any other Drawable type makes that call throw
     * ClassCastException.
     */
    public final Drawable drawable;

    public final View view;

    /**
     * Visibility to restore when the hiding ends. It is captured at hide time and overwritten by
     * setVisible calls made while hidden.
     */
    public boolean wasVisible;

    /**
     * When true, updateVisibility neither hides nor restores, and setVisible returns only the base
     * result without touching the wrapped drawable.
     */
    public boolean disabled;

    /**
     * True while updateVisibility has forced the wrapped drawable invisible. It guards against
     * hiding twice and so overwriting the saved wasVisible.
     */
    public boolean wasHidden;

    public BlurDrawableWrapper(Drawable drawable, View view) {
        this.drawable = drawable;
        this.view = view;

        // With this wrapper as callback, invalidation and scheduling from the wrapped drawable go
        // through it. updateVisibility also restores only while the callback is still this
        // wrapper.
        drawable.setCallback(this);

        instances.put(this, true);

        view.addOnAttachStateChangeListener(this);
        // Evaluated once at construction, so a view that already sits under a blocked ancestor
        // starts hidden.
        updateVisibility();
    }

    public final BackgroundBlurDrawable getBlurDrawable() {
        return (BackgroundBlurDrawable) drawable;
    }

    public final void updateVisibility() {
        // Despite its name, blur is true when the blur must be hidden: not disabled and the
        // nearest registered ancestor maps to true.
        boolean blur = !disabled && isBlockedByAncestor(view);
        if (blur && !wasHidden) {
            wasVisible = drawable.isVisible();
            wasHidden = true;
            drawable.setVisible(false, false);
        } else if (!blur && wasHidden && !disabled && view.isAttachedToWindow() &&
                drawable.getCallback() == this) {
            wasHidden = false;
            drawable.setVisible(wasVisible, false);
            if (wasVisible) {
                // reapply the current bounds
                Rect bounds = drawable.getBounds();
                drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // forward invalidation from the wrapped drawable
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        updateVisibility();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {}

    @Override
    public void onBoundsChange(Rect bounds) {
        // keep the wrapped drawable's bounds in sync
        drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn below API 31, on a software canvas, or under a blocking ancestor. This
        // is checked on every frame, independent of wasHidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canvas.isHardwareAccelerated()
                && !isBlockedByAncestor(view)) {
            try {
                drawable.draw(canvas);
            } catch (IllegalArgumentException e) {
                String message = e.getMessage();
                if (message == null || !message.contains("drawRenderNode")) {
                    // only the drawRenderNode failure is swallowed
                    throw e;
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The base call records the wrapper's own visibility and reports whether that changed; the
        // result is combined below with the wrapped drawable's change flag.
        boolean aBoolean = super.setVisible(visible, restart);

        if (disabled) {
            return aBoolean;
        }
        // While hidden, the requested visibility is only remembered for the later restore, and the
        // wrapped drawable is kept invisible.
        if (wasHidden) {
            wasVisible = visible;
            if (drawable.setVisible(false, restart) || aBoolean) {
                return true;
            }
        } else if (drawable.setVisible(visible, restart) || aBoolean) {
            return true;
        }
        return false;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Walks from view up through its View parents; the first one present in blockedViews decides.
     * For example, if the parent maps to false and the grandparent to true, the result is false
     * because the parent is nearer. An empty map or no registered ancestor gives false.
     */
    public static boolean isBlockedByAncestor(View view) {
        Boolean aBoolean = true;
        Boolean wrapperType = null;
        if (!blockedViews.isEmpty()) {
            while (view != null) {
                Boolean value = blockedViews.get(view);
                if (value != null) {
                    wrapperType = value;
                    break;
                }

                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
        }
        // Comparing true with a null wrapperType yields false, so unregistered hierarchies are
        // never blocked.
        return aBoolean.equals(wrapperType);
    }

}
