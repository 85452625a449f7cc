/*
 * Calls setters on the platform's hidden BackgroundBlurDrawable through reflection, looking the
 * methods up once and caching them in static fields. isSupported runs initMethods a single time
 * under double-checked locking and reports whether all five lookups succeeded. Each public setter
 * does nothing when the drawable is null or support is missing, and logs instead of throwing when
 * the reflective call fails. The static initializer registers the drawable's type descriptor with
 * LauncherUtils3 when the class loads.
 */
package unnamed;

import android.os.Build;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveBlurHelper extends LauncherUtils3 {

    public static Method setColorMethod;
    public static Method setAlphaMethod;
    public static Method setBlurRadiusMethod;
    public static Method setCornerRadiusMethod;
    public static Method setVisibleMethod;
    /**
     * available is written before initialized, so a thread that reads initialized as true on the
     * unlocked fast path also sees the final value of available.
     */
    public static volatile boolean available;
    public static volatile boolean initialized;

    public static boolean isSupported() {
        if (initialized) {
            return available;
        }
        // The class lock limits initMethods to one run; the inner LauncherUtils3.lock also
        // serialises that run against any other holder of that lock.
        synchronized (ReflectiveBlurHelper.class) {
            if (!initialized) {
                boolean ok;
                synchronized (LauncherUtils3.lock) {
                    ok = initMethods();
                }
                available = ok;
                initialized = true;
            }
            return available;
        }
    }

    public static boolean initMethods() {
        // Below API 28 (P) the lookups are skipped and support is reported as false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        try {
            final Class<?> drawableCls = BackgroundBlurDrawable.class;
            setColorMethod = getDeclaredMethodOrNull(drawableCls, "setColor", Integer.TYPE);
            setAlphaMethod = getDeclaredMethodOrNull(drawableCls, "setAlpha", Integer.TYPE);
            setBlurRadiusMethod = getDeclaredMethodOrNull(drawableCls, "setBlurRadius", Integer.TYPE);
            setCornerRadiusMethod = getDeclaredMethodOrNull(drawableCls, "setCornerRadius", Float.TYPE);
            getDeclaredMethodOrNull(drawableCls, "setCornerRadius", Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE);
            setVisibleMethod = getDeclaredMethodOrNull(drawableCls, "setVisible", Boolean.TYPE, Boolean.TYPE);

            // Support needs all five methods; if any one lookup returned null, every setter
            // becomes a no-op.
            return !(setColorMethod == null || setAlphaMethod == null || setBlurRadiusMethod == null || setCornerRadiusMethod == null || setVisibleMethod == null) ;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns the declared method made accessible, or null on any Throwable, such as
     * NoSuchMethodException when the signature is absent.
     */
    public static Method getDeclaredMethodOrNull(final Class<?> cls, final String str, final Class<?>... clsArr) {
        try {
            final Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (Throwable th) {
            return null;
        }
    }

    public static void setAlpha(BackgroundBlurDrawable blurDrawable, final int i) {
        // The first setter call triggers the lazy lookup through isSupported.
        if (blurDrawable == null || !isSupported()) {
            return;
        }
        if (setAlphaMethod != null) {
            try {
                setAlphaMethod.invoke(blurDrawable, i);
            } catch (final IllegalAccessException | InvocationTargetException e) {
                Logger5.logIssue(e.getMessage());
            }
        }
    }

    public static void setBlurRadius(BackgroundBlurDrawable bbd, final int i) {
        if (bbd == null || !isSupported()) {
            return;
        }
        if (setBlurRadiusMethod != null) {
            try {
                setBlurRadiusMethod.invoke(bbd, i);
            } catch (final IllegalAccessException | InvocationTargetException e) {
                Logger5.logIssue(e.getMessage());
            }
        }
    }

    public static void setColor(BackgroundBlurDrawable bbd, final int i) {
        if (bbd == null || !isSupported()) {
            return;
        }
        if (setColorMethod != null) {
            try {
                setColorMethod.invoke(bbd, i);
            } catch (final IllegalAccessException | InvocationTargetException e) {
                Logger5.logIssue(e.getMessage());
            }
        }
    }

    public static void setCornerRadius(BackgroundBlurDrawable bbd, final float f) {
        if (bbd == null || !isSupported()) {
            return;
        }
        if (setCornerRadiusMethod != null) {
            try {
                setCornerRadiusMethod.invoke(bbd, f);
            } catch (final IllegalAccessException | InvocationTargetException e) {
                Logger5.logIssue(e.getMessage());
            }
        }
    }

    public static boolean setVisible(BackgroundBlurDrawable bbd, final boolean z, final boolean z2) {
        if (bbd == null || !isSupported()) {
            return false;
        }
        if (setVisibleMethod != null) {
            try {
                // The boxed result is unboxed; false comes back when the drawable is null, support
                // is missing or the call fails.
                return ((Boolean) setVisibleMethod.invoke(bbd, z, z2));
            } catch (final IllegalAccessException | InvocationTargetException e) {
                Logger5.logIssue(e.getMessage());
            }
        }
        return false;
    }

    static {
        // Runs once when the class loads; any failure is logged with its type and message and
        // swallowed, so the class still loads and isSupported decides the outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                LauncherUtils3.registerNames("Lcom/android/internal/graphics/drawable/BackgroundBlurDrawable;");
            } catch (Throwable th) {
                Logger5.logIssue("BackgroundBlurDrawable ex failed: " + th.getClass().getSimpleName() + ": " + th.getMessage());
            }
        }
    }
}
