package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * Shared state of the search jump to a placed widget shortcut, and small view and log helpers.
 * requestCounter numbers the jumps: a delayed open runs only while its number is still the latest.
 */
public final class ContextUtilsKt {
    public static int requestCounter;
    /** A fling still waiting to run; a new jump runs it at once before searching the layout. */
    public static FlingRunnable pendingFling;

    private ContextUtilsKt() {
    }

    /**
     * The first view of the given type under root, breadth first, at depth minDepth or deeper
     * (root itself is depth 0). Null when there is none.
     */
    public static View findFirstOfType(View root, Class type, int minDepth) {
        if (root == null) {
            return null;
        }
        ArrayDeque<View> views = new ArrayDeque<>();
        ArrayDeque<Integer> depths = new ArrayDeque<>();
        views.add(root);
        depths.add(0);
        while (!views.isEmpty()) {
            View view = views.poll();
            int depth = depths.poll();
            if (depth >= minDepth && type.isInstance(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                    depths.add(depth + 1);
                }
            }
        }
        return null;
    }

    /** A warning of the install-referrer client. */
    public static void logMessage(String message) {
        Log.w("InstallReferrerClient", message);
    }

    /**
     * The seed for a resolved activity: its key "profile|package/class", and as preferred key the
     * package's launch activity (null when the package has none).
     */
    public static AppSeed toAppSeed(android.content.pm.PackageManager pm, android.content.pm.ResolveInfo ri, long profile) {
        android.content.pm.ActivityInfo info = ri.activityInfo;
        String pkgName = info.packageName;
        String prefix = profile + "|" + pkgName + "/";
        android.content.Intent launchIntent = pm.getLaunchIntentForPackage(pkgName);
        String preferredKey = null;
        if (launchIntent != null && launchIntent.getComponent() != null) {
            preferredKey = prefix + launchIntent.getComponent().getClassName();
        }
        return new AppSeed(prefix + info.name, preferredKey, profile, pkgName);
    }
}
