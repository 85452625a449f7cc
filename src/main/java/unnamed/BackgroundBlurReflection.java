/*
 * Creates a platform background-blur drawable for a view on Android 12 (API S) and later by
 * reflectively calling hidden View and ViewRootImpl methods. isBlurSupported works out once
 * whether both methods exist, using double-checked locking over two volatile flags. hasMethod
 * caches every method lookup in a shared map. createBlurDrawable goes through those checks before
 * invoking anything, and returns null on older releases, on missing methods, on unexpected return
 * types and on any thrown error. On API 28 and later the static initializer hands the three class
 * descriptors to LauncherUtils3.registerNames and logs any failure.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewRootImpl;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import java.util.HashMap;

public abstract class BackgroundBlurReflection extends LauncherUtils3 {

    /**
     * Keyed by buildMethodSignature strings; false results are stored too, so a missing method is
     * probed only once.
     */
    public static final HashMap<String, Boolean> methodCache;

    public static volatile boolean blurSupported;

    /**
     * Set only after blurSupported is written, so a thread that reads it as true also sees the
     * computed blurSupported.
     */
    public static volatile boolean initialized3;

    public static BackgroundBlurDrawable createBlurDrawable(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isBlurSupported()) {
            try {
                // These checks repeat those in checkBlurSupport but are answered from methodCache
                // after the first call.
                if (hasMethod(View.class, "getViewRootImpl") && hasMethod(ViewRootImpl.class, "createBackgroundBlurDrawable")) {
                    final Object rootImpl = InternalParcelable.invoke(View.class, view, "getViewRootImpl", new Object[0]);
                    // The instanceof test rejects both null and any unexpected type, which then
                    // falls through to the final null return.
                    if (rootImpl instanceof ViewRootImpl) {
                        final Object drawable = InternalParcelable.invoke(ViewRootImpl.class, (ViewRootImpl) rootImpl, "createBackgroundBlurDrawable", new Object[0]);
                        if (drawable instanceof BackgroundBlurDrawable) {
                            return (BackgroundBlurDrawable) drawable;
                        }
                    }
                }
            } catch (final Throwable t) {
                // The log message holds the exception's simple class name and its message, e.g.
                // "createBackgroundBlurDrawable failed: NoSuchMethodException: ...".
                final StringBuilder value = new StringBuilder("createBackgroundBlurDrawable failed: ");
                value.append(t.getClass().getSimpleName());
                value.append(": ");
                value.append(t.getMessage());
                Logger5.logIssue(value.toString());
                return null;
            }
        }
        return null;
    }

    /**
     * getDeclaredMethod finds only methods declared on clazz itself, not inherited ones. Any
     * Throwable during the lookup is recorded as false, and the result is cached under the
     * signature built from class, name and parameter types.
     */
    public static boolean hasMethod(final Class clazz, final String str, final Class... array) {
        final String methodSignature = LauncherUtils3.buildMethodSignature(clazz, str, array);
        final HashMap<String, Boolean> methodCache = BackgroundBlurReflection.methodCache;
        final Boolean b2 = methodCache.get(methodSignature);
        boolean b4;
        if (b2 != null) {
            b4 = b2;
        } else {
            boolean b3;
            try {
                if (clazz.getDeclaredMethod(str, array) != null) {
                    b3 = true;
                } else {
                    b3 = false;
                }
            } catch (final Throwable t) {
                b3 = false;
            }
            b4 = b3;
            methodCache.put(methodSignature, b3);
        }
        return b4;
    }

    public static boolean isBlurSupported() {
        // Fast path without a lock: once initialized3 is true, the stored result is returned
        // directly.
        final boolean initialized3 = BackgroundBlurReflection.initialized3;
        if (initialized3) {
            return BackgroundBlurReflection.blurSupported;
        } else {
            synchronized (BackgroundBlurReflection.class) {
                // Rechecked inside the lock so that two threads racing past the fast path compute
                // the result only once.
                if (BackgroundBlurReflection.initialized3) {
                    return BackgroundBlurReflection.blurSupported;
                } else {
                    final boolean supported;
                    // checkBlurSupport also runs under the shared LauncherUtils3.lock, which
                    // serializes it with other users of that lock.
                    synchronized (LauncherUtils3.lock) {
                        supported = checkBlurSupport();
                    }
                    BackgroundBlurReflection.blurSupported = supported;
                    // Must follow the blurSupported write; reversing the order would let the fast
                    // path return the default false.
                    BackgroundBlurReflection.initialized3 = true;
                    return BackgroundBlurReflection.blurSupported;
                }
            }
        }
    }

    /**
     * 判断 Android 12+ 基础模糊 API 是否可用
     */
    public static boolean checkBlurSupport() {
        // Starts true and is cleared if either hidden method is absent; below API S the result is
        // always false.
        boolean b = true;
        boolean b2;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            b2 = false;
        }
        else {
            try {
                if (!hasMethod(View.class, "getViewRootImpl") || !hasMethod(ViewRootImpl.class, "createBackgroundBlurDrawable")) {
                    b = false;
                }
                b2 = b;
            }
            catch (final Throwable t) {
                b2 = false;
            }
        }
        return b2;
    }

    static {
        methodCache = new HashMap<>();
        BackgroundBlurReflection.initialized3 = false;
        BackgroundBlurReflection.blurSupported = false;
        // Registration runs only on API 28 and later; if it fails, class loading still completes
        // with both flags false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                LauncherUtils3.registerNames("Landroid/view/View;", "Landroid/view/ViewRootImpl;", "Lcom/android/internal/graphics/drawable/BackgroundBlurDrawable;");
            } catch (final Throwable t) {
                Logger5.logIssue("View|ViewRootImpl ex failed: " + t.getClass().getSimpleName() + ": " + t.getMessage());
            }
        }
    }
}
