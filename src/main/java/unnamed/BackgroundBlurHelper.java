/*
 * Sets a hidden platform drawable's blurred-background properties by calling its setters through
 * reflection. A static initializer requests a hidden-API exemption for that class on API 28 and
 * later. The first isSupported call then looks up the setters once into static fields and caches
 * the outcome. Each apply method checks the drawable, overall support and its own setter, invokes
 * the setter, and passes reflective failures to ViewHelper instead of throwing. Callers need no
 * setup step, because any apply call triggers detection.
 */
package unnamed;

import android.os.Build;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BackgroundBlurHelper extends CompatUtils {

    static {
        // The exemption is requested only from P onward, the same floor detectBlurSupport checks;
        // a failure is reported rather than rethrown, so the class still loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                HiddenApiBypass.addHiddenApiExemptions("Lcom/android/internal/graphics/drawable/BackgroundBlurDrawable;");
            } catch (Throwable t) {
                ViewHelper.reportIssue("BackgroundBlurDrawable ex failed: " + t.getClass().getSimpleName() + ": " + t.getMessage());
            }
        }
    }

    /**
     * Written only inside the synchronized block, after blurSupported, so a thread that reads
     * blurChecked as true also sees the final blurSupported through volatile ordering.
     */
    public static volatile boolean blurChecked;
    public static volatile boolean blurSupported;

    /**
     * Filled by detectBlurSupport; any of these can stay null when its lookup fails, which is why
     * each apply method also checks its own field.
     */
    public static Method setColorMethod;
    public static Method setAlphaMethod;
    public static Method setBlurRadiusMethod;
    public static Method setCornerRadiusMethod;
    public static Method setVisibleMethod;

    /**
     * Double-checked locking: the fast path skips the lock once detection has finished, and the
     * second check stops two racing threads from both running detection.
     */
    public static boolean isSupported() {
        if (blurChecked) return blurSupported;

        synchronized (BackgroundBlurHelper.class) {
            if (blurChecked) return blurSupported;

            blurSupported = detectBlurSupport();
            blurChecked = true;

            return blurSupported;
        }
    }

    /**
     * Returns true only when all five setters resolve, and false below API 28 or on any throwable;
     * it also overwrites the static Method fields each time it runs.
     */
    public static boolean detectBlurSupport() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }

        try {
            Class<BackgroundBlurDrawable> clazz = BackgroundBlurDrawable.class;

            setColorMethod = findMethod(clazz, "setColor", Integer.TYPE);
            setAlphaMethod = findMethod(clazz, "setAlpha", Integer.TYPE);
            setBlurRadiusMethod = findMethod(clazz, "setBlurRadius", Integer.TYPE);

            setCornerRadiusMethod = findMethod(clazz, "setCornerRadius", Float.TYPE);
            // The four-value overload is looked up but not kept
            findMethod(clazz, "setCornerRadius", Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE);

            setVisibleMethod = findMethod(clazz, "setVisible", Boolean.TYPE, Boolean.TYPE);

            return setColorMethod != null && setAlphaMethod != null && setBlurRadiusMethod != null && setCornerRadiusMethod != null && setVisibleMethod != null;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * getDeclaredMethod sees only methods declared on clazz itself, not inherited ones; a missing
     * method or a refused setAccessible both yield null.
     */
    public static Method findMethod(Class<?> clazz, String name, Class<?>... params) {
        try {
            Method method = clazz.getDeclaredMethod(name, params);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    public static void applyAlpha(BackgroundBlurDrawable drawable, int alpha) {
        // Silently does nothing for a null drawable, unsupported blur or an unresolved setter; the
        // other apply methods use the same guard.
        if (drawable == null || !isSupported() || setAlphaMethod == null) return;
        try {
            setAlphaMethod.invoke(drawable, alpha);
        } catch (InvocationTargetException | IllegalAccessException e) {
            ViewHelper.reportIssue(e.getMessage());
        }
    }

    public static void applyBlurRadius(BackgroundBlurDrawable drawable, int blurRadius) {
        if (drawable == null || !isSupported() || setBlurRadiusMethod == null) return;
        try {
            setBlurRadiusMethod.invoke(drawable, blurRadius);
        } catch (InvocationTargetException | IllegalAccessException e) {
            ViewHelper.reportIssue(e.getMessage());
        }
    }

    public static void applyColor(BackgroundBlurDrawable drawable, int color) {
        if (drawable == null || !isSupported() || setColorMethod == null) return;
        try {
            setColorMethod.invoke(drawable, color);
        } catch (InvocationTargetException | IllegalAccessException e) {
            ViewHelper.reportIssue(e.getMessage());
        }
    }

    public static void applyCornerRadius(BackgroundBlurDrawable drawable, float cornerRadius) {
        if (drawable == null || !isSupported() || setCornerRadiusMethod == null) return;
        try {
            setCornerRadiusMethod.invoke(drawable, cornerRadius);
        } catch (InvocationTargetException | IllegalAccessException e) {
            ViewHelper.reportIssue(e.getMessage());
        }
    }

    /**
     * Returns the drawable's own result, but false also covers a null drawable, missing support or
     * a reflective failure, so false alone does not tell these cases apart.
     */
    public static boolean applyVisible(BackgroundBlurDrawable drawable, boolean visible, boolean restart) {
        if (drawable == null || !isSupported() || setVisibleMethod == null) return false;
        try {
            return ((Boolean) setVisibleMethod.invoke(drawable, visible, restart));
        } catch (InvocationTargetException | IllegalAccessException e) {
            ViewHelper.reportIssue(e.getMessage());
            return false;
        }
    }
}
