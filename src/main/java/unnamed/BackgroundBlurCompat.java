/*
 * Gets a platform background-blur drawable for a view through hidden APIs, reached by reflection.
 * A static block first requests hidden-API exemptions on Android P and later. createBlurDrawable
 * then proceeds only on Android S and later, and only when both reflective methods exist. Method
 * lookups are cached, and the support check runs only once.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewRootImpl;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

import java.util.HashMap;

public abstract class BackgroundBlurCompat extends CompatUtils {
    /**
     * Maps a method-signature key to whether that method was found. Misses are cached as well as
     * hits.
     */
    public static final HashMap methodCache = new HashMap();
    public static volatile boolean blurSupportChecked = false;
    public static volatile boolean blurSupported = false;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Allow reflective access to the hidden blur APIs used below
            try {
                // If the exemption fails, the error is reported and class loading goes on. Any
                // later reflective call then fails inside its own try block.
                HiddenApiBypass.addHiddenApiExemptions("Landroid/view/View;", "Landroid/view/ViewRootImpl;", "Lcom/android/internal/graphics/drawable/BackgroundBlurDrawable;");
            } catch (Throwable th) {
                ViewHelper.reportIssue("View|ViewRootImpl ex failed: " + th.getClass().getSimpleName() + ": " + th.getMessage());
            }
        }
    }

    /**
     * Returns null in all of these cases: below Android S, when blur is unsupported, when either
     * method is missing, when a result has an unexpected type, or when any throwable occurs (which
     * is also reported).
     */
    public static BackgroundBlurDrawable createBlurDrawable(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isBlurSupported()) {
            try {
                if (hasMethod(View.class, "getViewRootImpl") && hasMethod(ViewRootImpl.class, "createBackgroundBlurDrawable")) {
                    Object viewRoot = HiddenApiBypass.invoke(View.class, view, "getViewRootImpl");
                    if (viewRoot instanceof ViewRootImpl) {
                        Object drawable = HiddenApiBypass.invoke(ViewRootImpl.class, (ViewRootImpl) viewRoot, "createBackgroundBlurDrawable");
                        if (drawable instanceof BackgroundBlurDrawable) {
                            return (BackgroundBlurDrawable) drawable;
                        }
                    }
                }
            } catch (Throwable th) {
                ViewHelper.reportIssue("createBackgroundBlurDrawable failed: " + th.getClass().getSimpleName() + ": " + th.getMessage());
                return null;
            }
        }
        return null;
    }

    public static boolean hasMethod(Class cls, String str, Class... clsArr) {
        String key = CompatUtils.methodSignature(cls, str, clsArr);
        HashMap map = methodCache;
        Boolean bool = (Boolean) map.get(key);
        if (bool != null) {
            return bool.booleanValue();
        }
        boolean found = false;
        try {
            // getDeclaredMethod finds only methods declared on cls itself, not inherited ones.
            if (cls.getDeclaredMethod(str, clsArr) != null) {
                found = true;
            }
        } catch (Throwable unused) {
            // a missing or inaccessible method counts as absent
        }
        map.put(key, Boolean.valueOf(found));
        return found;
    }

    /**
     * Double-checked lock: blurSupported is written before blurSupportChecked, so a thread that
     * sees the volatile flag set also sees the value.
     */
    public static boolean isBlurSupported() {
        if (blurSupportChecked) {
            return blurSupported;
        }
        synchronized (BackgroundBlurCompat.class) {
            if (!blurSupportChecked) {
                blurSupported = checkBlurSupport();
                blurSupportChecked = true;
            }
        }
        return blurSupported;
    }

    public static boolean checkBlurSupport() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        try {
            return hasMethod(View.class, "getViewRootImpl") && hasMethod(ViewRootImpl.class, "createBackgroundBlurDrawable");
        } catch (Throwable th) {
            return false;
        }
    }
}
