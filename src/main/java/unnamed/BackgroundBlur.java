/*
 * Applies and removes a cross-window background blur on a view. applyBackgroundBlur runs a chain
 * of checks: API level S or higher, view attached and hardware accelerated, cross-window blur
 * enabled, then reflective blur support. It returns a MultiTypeHolder whose string names the first
 * failing check, or "applied" with a BlurDrawableWrapper around a configured
 * BackgroundBlurDrawable. removeBackgroundBlur undoes a wrapper by marking it disabled, dropping
 * it from the shared instances collection, detaching its attach listener, hiding the blur drawable
 * and clearing both drawable callbacks.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

public abstract class BackgroundBlur {
    /**
     * The blur drawable gets i as its color, i2 as its blur radius and f as its corner radius, and
     * its alpha is always set to 255. Callers can tell the outcome only from the returned status
     * string.
     */
    public static MultiTypeHolder applyBackgroundBlur(View view, int i, int i2, float f) {
        MultiTypeHolder multiTypeHolder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return MultiTypeHolder.fromString("api_below_s");
        }
        if (!view.isAttachedToWindow()) {
            return MultiTypeHolder.fromString("view_not_attached");
        }
        if (!view.isHardwareAccelerated()) {
            return MultiTypeHolder.fromString("view_not_hardware_accelerated");
        }
        WindowManager windowManager = (WindowManager) view.getContext().getSystemService("window");
        // A missing WindowManager is reported the same way as blur being switched off, as
        // cross_window_blur_disabled.
        if (windowManager != null && windowManager.isCrossWindowBlurEnabled()) {
            if (!BackgroundBlurReflection.isBlurSupported()) {
                return MultiTypeHolder.fromString("view_blur_unsupported");
            }
            if (!ReflectiveBlurHelper.isSupported()) {
                return MultiTypeHolder.fromString("background_blur_unsupported");
            }
            BackgroundBlurDrawable createBlurDrawable = BackgroundBlurReflection.createBlurDrawable(view);
            if (createBlurDrawable == null) {
                // A null drawable is reported as a status, not thrown.
                return MultiTypeHolder.fromString("create_returned_null");
            }
            ReflectiveBlurHelper.setColor(createBlurDrawable, i);
            ReflectiveBlurHelper.setAlpha(createBlurDrawable, 255);
            ReflectiveBlurHelper.setBlurRadius(createBlurDrawable, i2);
            ReflectiveBlurHelper.setCornerRadius(createBlurDrawable, f);
            ReflectiveBlurHelper.setVisible(createBlurDrawable, true, true);
            BlurDrawableWrapper wrapper = new BlurDrawableWrapper(createBlurDrawable, view);
            multiTypeHolder = new MultiTypeHolder(wrapper, "applied", false, 15);
        } else {
            multiTypeHolder = MultiTypeHolder.fromString("cross_window_blur_disabled");
        }
        return multiTypeHolder;
    }

    public static void removeBackgroundBlur(Drawable drawable) {
        // Any other drawable, null included, is ignored.
        if (drawable instanceof BlurDrawableWrapper) {
            BlurDrawableWrapper blurDrawableWrapper = (BlurDrawableWrapper) drawable;
            BackgroundBlurDrawable blurDrawable = blurDrawableWrapper.getBlurDrawable();
            blurDrawableWrapper.disabled = true;
            BlurDrawableWrapper.instances.remove(blurDrawableWrapper);
            blurDrawableWrapper.view.removeOnAttachStateChangeListener(blurDrawableWrapper);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ReflectiveBlurHelper.setVisible(blurDrawable, false, false);
            }
            // Clearing both callbacks stops the wrapper and the inner drawable from invalidating
            // the view after removal.
            blurDrawable.setCallback(null);
            blurDrawableWrapper.setCallback(null);
        }
    }
}
