/*
 * Adapts a VirtualViewAccessHelper to node-provider callbacks. Actions on a virtual view id update
 * the host's accessibility or keyboard focus and send the matching events, while id -1 goes to the
 * host view itself. Node lookups copy the host's node info into a fresh
 * AccessibilityNodeInfoCompat, and the focus lookup picks the id that holds the requested kind of
 * focus.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class IconAccessibilityHelper extends RegexCompiler {
    public final VirtualViewAccessHelper host;

    public IconAccessibilityHelper(VirtualViewAccessHelper host) {
        super(7);
        this.host = host;
    }

    @Override
    public final boolean onActionPerformed(int virtualViewId, int action, Bundle arguments) {
        VirtualViewAccessHelper helper = host;
        View hostView = helper.hostView;
        // -1 is the platform's id for the host view, so that action goes to
        // View.performAccessibilityAction instead of to a virtual child.
        if (virtualViewId != -1) {
            boolean touchExploring = false;
            boolean cleared = false;
            switch (action) {
                // ACTION_ACCESSIBILITY_FOCUS is granted only while touch exploration is on and the
                // id isn't already focused. A previous holder first loses focus with a
                // focus-cleared event (65536), then the new id gets a focused event (32768).
                case 64:
                    AccessibilityManager manager = helper.accessibilityManager;
                    if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                        touchExploring = true;
                    }

                    if (!touchExploring) {
                        return false;
                    } else {
                        int focusedId = helper.accessibilityFocusedId;
                        if (focusedId == virtualViewId) {
                            return false;
                        } else {
                            // Integer.MIN_VALUE means no view holds accessibility focus, so only a
                            // real previous holder gets the cleared event.
                            if (focusedId != Integer.MIN_VALUE) {
                                helper.accessibilityFocusedId = Integer.MIN_VALUE;
                                hostView.invalidate();
                                helper.sendEventForVirtualView(focusedId, 65536);
                            }

                            helper.accessibilityFocusedId = virtualViewId;
                            hostView.invalidate();
                            helper.sendEventForVirtualView(virtualViewId, 32768);
                            return true;
                        }
                    }
                // ACTION_CLEAR_ACCESSIBILITY_FOCUS returns true only if this id actually held
                // focus.
                case 128:
                    if (helper.accessibilityFocusedId == virtualViewId) {
                        helper.accessibilityFocusedId = Integer.MIN_VALUE;
                        hostView.invalidate();
                        helper.sendEventForVirtualView(virtualViewId, 65536);
                        cleared = true;
                    }

                    return cleared;
                // ACTION_FOCUS and ACTION_CLEAR_FOCUS act on keyboard focus; any other action code
                // goes to performVirtualAction.
                case 1:
                    return helper.requestKeyboardFocus(virtualViewId);
                case 2:
                    return helper.clearKeyboardFocus(virtualViewId);
                default:
                    return helper.performVirtualAction(virtualViewId, action, arguments);
            }
        } else {
            WeakHashMap viewAnimators = AnimationCompat.viewMap;
            return hostView.performAccessibilityAction(action, arguments);
        }
    }

    @Override
    public final AccessibilityNodeInfoCompat getCachedHolder(int virtualViewId) {
        // obtain returns a copy of the host node's info, so the caller gets its own instance.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host.obtainNodeInfo(virtualViewId).info);
        return new AccessibilityNodeInfoCompat(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat getCachedItem(int focusType) {
        VirtualViewAccessHelper helper = host;
        int focusedId;
        // 2 asks for accessibility focus, anything else for keyboard focus
        if (focusType == 2) {
            focusedId = helper.accessibilityFocusedId;
        } else {
            focusedId = helper.keyboardFocusedId;
        }

        // Integer.MIN_VALUE means nothing holds that kind of focus, so null is returned instead of
        // a node.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        } else {
            return this.getCachedHolder(focusedId);
        }
    }
}
