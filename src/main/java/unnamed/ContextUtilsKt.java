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

    /** The item the latest jump landed on (null when nothing matched); it shows highlighted. Weak: a recreated activity's views go. */
    public static java.lang.ref.WeakReference<Deletable> jumpTarget;

    private ContextUtilsKt() {
    }

    /** Makes target the jump's item: the previous one gets its label back, an icon target is highlighted. */
    public static void setDeletable(Deletable target) {
        Deletable previous = jumpTarget == null ? null : jumpTarget.get();
        jumpTarget = new java.lang.ref.WeakReference<>(target);
        if (previous != target && previous != null && previous.getView() instanceof BadgeView) {
            ((BadgeView) previous.getView()).restoreLabel();
        }
        if (target != null && target.getView() instanceof BadgeView) {
            ((BadgeView) target.getView()).showHighlight();
        }
    }

    /** Whether a delayed open numbered requestId still runs: no newer jump started and the launcher is there. */
    public static boolean shouldApply(int requestId, ComponentContext launcher) {
        return requestCounter == requestId && launcher != null;
    }

    /**
     * After delay, unless a newer jump started, finds the view stored under key on the page and
     * makes it the jump's item; a folder (mode 5) or stack (mode 6) is also opened, as a tap would.
     */
    public static void openShortcutTarget(int requestId, ComponentContext launcher, DockGridLayout page, String key, int mode, long delay) {
        ThreadUtils.postJaxDelayed(() -> {
            if (!shouldApply(requestId, launcher)) {
                return;
            }
            View view = page.findView(key);
            setDeletable(view instanceof Deletable ? (Deletable) view : null);
            if (view != null && (mode == 5 || mode == 6) && view.isShown()) {
                view.performClick();
            }
        }, delay);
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
