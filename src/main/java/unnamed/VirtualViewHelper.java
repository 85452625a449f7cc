package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

/**
 * Exposes parts of one view (chips' close icons, slider thumbs) to accessibility services as
 * virtual views: subclasses say where each virtual view is and what it can do, and this helper
 * builds their nodes, routes their actions and reports their events.
 */
public abstract class VirtualViewHelper extends View.AccessibilityDelegate {
    public static final int INVALID_ID = Integer.MIN_VALUE;
    public static final int HOST_ID = -1;

    public final View host;
    public int hoveredId = INVALID_ID;
    public int focusedId = INVALID_ID;
    public NodeProvider provider;

    public VirtualViewHelper(View host) {
        this.host = host;
    }

    /** The virtual view at the point, or INVALID_ID. */
    public abstract int getVirtualViewAt(float x, float y);

    /** Adds the ids of the visible virtual views, in order. */
    public abstract void getVisibleVirtualViews(ArrayList list);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node);

    public abstract boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments);

    public void onPopulateNodeForHost(NodeInfoWrapper node) {
    }

    public void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus) {
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        if (this.provider == null) {
            this.provider = new NodeProvider();
        }
        return this.provider;
    }

    /** Follows hover events to report the virtual view under the pointer. */
    public final boolean dispatchHoverEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_HOVER_ENTER: {
                int id = getVirtualViewAt(event.getX(), event.getY());
                updateHovered(id);
                return id != INVALID_ID;
            }
            case MotionEvent.ACTION_HOVER_EXIT:
                if (this.hoveredId != INVALID_ID) {
                    updateHovered(INVALID_ID);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void updateHovered(int id) {
        if (this.hoveredId == id) {
            return;
        }
        int previous = this.hoveredId;
        this.hoveredId = id;
        sendEventForVirtualView(id, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        sendEventForVirtualView(previous, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
    }

    /** Whether an accessibility service listens: the platform refuses events while none does. */
    public final boolean accessibilityOn() {
        AccessibilityManager manager = (AccessibilityManager) this.host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    /** Sends an accessibility event of the virtual view; false when there is no one to tell. */
    public final boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        if (virtualViewId == INVALID_ID || !this.host.isAttachedToWindow() || !accessibilityOn()) {
            return false;
        }
        ViewParent parent = this.host.getParent();
        if (parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (virtualViewId == HOST_ID) {
            this.host.onInitializeAccessibilityEvent(event);
        } else {
            AccessibilityNodeInfo node = createNodeForChild(virtualViewId);
            event.getText().add(node.getText());
            event.setContentDescription(node.getContentDescription());
            event.setClassName(node.getClassName());
            event.setEnabled(node.isEnabled());
            event.setSource(this.host, virtualViewId);
            event.setPackageName(this.host.getContext().getPackageName());
        }
        return parent.requestSendAccessibilityEvent(this.host, event);
    }

    /** Tells accessibility that a virtual view (HOST_ID: the whole host) changed; changeTypes as AccessibilityEvent's. */
    public final void invalidateVirtualView(int virtualViewId, int changeTypes) {
        ViewParent parent = this.host.getParent();
        if (virtualViewId == INVALID_ID || parent == null || !this.host.isAttachedToWindow() || !accessibilityOn()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setContentChangeTypes(changeTypes);
        if (virtualViewId == HOST_ID) {
            this.host.onInitializeAccessibilityEvent(event);
        } else {
            event.setSource(this.host, virtualViewId);
            event.setPackageName(this.host.getContext().getPackageName());
        }
        parent.requestSendAccessibilityEvent(this.host, event);
    }

    public final AccessibilityNodeInfo createNodeForHost() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host);
        this.host.onInitializeAccessibilityNodeInfo(info);
        ArrayList ids = new ArrayList();
        getVisibleVirtualViews(ids);
        for (Object id : ids) {
            info.addChild(this.host, (Integer) id);
        }
        onPopulateNodeForHost(new NodeInfoWrapper(info));
        return info;
    }

    @SuppressWarnings("deprecation")
    public final AccessibilityNodeInfo createNodeForChild(int virtualViewId) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setEnabled(true);
        node.setFocusable(true);
        node.setClassName("android.view.View");
        node.setPackageName(this.host.getContext().getPackageName());
        node.setSource(this.host, virtualViewId);
        node.setParent(this.host);
        onPopulateNodeForVirtualView(virtualViewId, new NodeInfoWrapper(node));
        Rect bounds = new Rect();
        node.getBoundsInParent(bounds);
        int[] location = new int[2];
        this.host.getLocationOnScreen(location);
        bounds.offset(location[0] - this.host.getScrollX(), location[1] - this.host.getScrollY());
        node.setBoundsInScreen(bounds);
        if (this.focusedId == virtualViewId) {
            node.setAccessibilityFocused(true);
            node.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        } else {
            node.setAccessibilityFocused(false);
            node.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        }
        return node;
    }

    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        if (virtualViewId == HOST_ID) {
            return this.host.performAccessibilityAction(action, arguments);
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                if (this.focusedId == virtualViewId) {
                    return false;
                }
                this.focusedId = virtualViewId;
                this.host.invalidate();
                sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                return true;
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                if (this.focusedId != virtualViewId) {
                    return false;
                }
                this.focusedId = INVALID_ID;
                this.host.invalidate();
                sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                return true;
            default:
                return onPerformActionForVirtualView(virtualViewId, action, arguments);
        }
    }

    /** Hands the host's and the virtual views' nodes to accessibility services. */
    public final class NodeProvider extends AccessibilityNodeProvider {
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            return virtualViewId == HOST_ID ? createNodeForHost() : createNodeForChild(virtualViewId);
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return VirtualViewHelper.this.performAction(virtualViewId, action, arguments);
        }
    }
}
