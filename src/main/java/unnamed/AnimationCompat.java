package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers for accessibility, on top of the library's ViewCompat: reading and setting a
 * view's accessibility delegate, telling the accessibility services that a view's content or
 * actions changed, and removing an action. viewMap holds per-view animation state for the views'
 * owners; it lives as long as the views do.
 */
public final class AnimationCompat {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private AnimationCompat() {
    }

    /** The view's platform delegate, or null (also before API 29, where it cannot be read). */
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return view.getAccessibilityDelegate();
        }
        return null;
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }

    /**
     * Tells the accessibility services, while any is on, that the view's content changed in the
     * given way (AccessibilityEvent.CONTENT_CHANGE_TYPE_*; 0 for an unspecified change).
     */
    public static void notifyContentChanged(View view, int changeType) {
        Context context = view.getContext();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            try {
                parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
            } catch (AbstractMethodError e) {
                // A parent from an older platform that lacks the call is left alone.
            }
        }
    }

    public static void removeAction(View view, int actionId) {
        ViewCompat.removeAccessibilityAction(view, actionId);
    }

    /** Offers the action on the view; a command that is no AccessibilityViewCommand offers it without one. */
    public static void replaceAction(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat action, Object command) {
        ViewCompat.replaceAccessibilityAction(view, action, null,
                command instanceof androidx.core.view.accessibility.AccessibilityViewCommand ? (androidx.core.view.accessibility.AccessibilityViewCommand) command : null);
    }

    public static void setOnApplyInsetsListener(View view, InsetsListener2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener == null ? null : listener::onApplyWindowInsets);
    }

    public static void setInsetsCallback(View view, androidx.core.view.WindowInsetsAnimationCompat.Callback callback) {
        ViewCompat.setWindowInsetsAnimationCallback(view, callback);
    }
}
