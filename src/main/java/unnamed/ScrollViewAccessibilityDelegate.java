/*
 * Accessibility delegate with two behaviours chosen by mode. Mode 0 treats the host as a
 * NestedScrollView: events carry its scroll position and range, node info gets scrollable state
 * and up or down actions, and scroll actions move one page with a 250 ms smooth scroll. Any other
 * mode leaves events and actions to the base delegate and marks the host's node as not visible to
 * the user.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * 0 selects vertical scroll-view handling; any other value selects the hidden-node handling.
     */
    public final int mode;

    public ScrollViewAccessibilityDelegate(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityEvent(host, event);
                // The cast throws for any other host type, so mode 0 only fits a NestedScrollView.
                NestedScrollView scrollView = (NestedScrollView) host;
                // The event reports the framework ScrollView class name rather than the host's own
                // class.
                event.setClassName(ScrollView.class.getName());
                // The view is scrollable only when the scroll range is positive, which means the
                // content is taller than the viewport.
                boolean canScroll = scrollView.getScrollRange() > 0;
                event.setScrollable(canScroll);
                event.setScrollX(scrollView.getScrollX());
                event.setScrollY(scrollView.getScrollY());
                // Horizontal scrolling is not tracked, so the maximum x is just the current x,
                // while the maximum y is the full vertical range.
                event.setMaxScrollX(scrollView.getScrollX());
                event.setMaxScrollY(scrollView.getScrollRange());
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        switch (this.mode) {
            case 0:
                AccessibilityNodeInfo nativeNode = info.node;
                // The platform delegate fills the native node first, and the class name and
                // actions are added on top of that.
                this.platformDelegate.onInitializeAccessibilityNodeInfo(host, nativeNode);
                NestedScrollView scrollView = (NestedScrollView) host;
                info.setClassName(ScrollView.class.getName());

                // A disabled or unscrollable view gets no scroll actions and is not marked
                // scrollable.
                if (scrollView.isEnabled()) {
                    int scrollRange = scrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nativeNode.setScrollable(true);

                        // Backward and up are offered only when not at the top, and forward and
                        // down only when not at the bottom; e.g. range 500 at y 500 offers only
                        // the backward pair.
                        if (scrollView.getScrollY() > 0) {
                            AccessibilityActionCompat scrollUpAction = AccessibilityActionCompat.ACTION_SCROLL_BACKWARD;
                            info.addAction(scrollUpAction);
                            AccessibilityActionCompat scrollUpAction2 = AccessibilityActionCompat.ACTION_SCROLL_UP;
                            info.addAction(scrollUpAction2);
                        }

                        if (scrollView.getScrollY() < scrollRange) {
                            AccessibilityActionCompat scrollDownAction = AccessibilityActionCompat.ACTION_SCROLL_FORWARD;
                            info.addAction(scrollDownAction);
                            AccessibilityActionCompat scrollDownAction2 = AccessibilityActionCompat.ACTION_SCROLL_DOWN;
                            info.addAction(scrollDownAction2);
                        }
                    }
                }
                return;
            default:
                AccessibilityNodeInfo nativeNode2 = info.node;
                this.platformDelegate.onInitializeAccessibilityNodeInfo(host, nativeNode2);
                // The platform still fills the node, but it is then hidden from accessibility
                // services.
                nativeNode2.setVisibleToUser(false);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (this.mode) {
            case 0:
                // Actions that the base delegate handles take precedence.
                if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
                NestedScrollView scrollView = (NestedScrollView) host;
                if (!scrollView.isEnabled()) {
                    return false;
                }
                // The page height starts as the view height and switches to the on-screen visible
                // height when the view is untransformed and at least partly visible, so a clipped
                // view scrolls by what is shown.
                int viewHeight = scrollView.getHeight();
                Rect rect = new Rect();
                if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
                    viewHeight = rect.height();
                }
                switch (action) {
                    case 8192: // ACTION_SCROLL_BACKWARD
                    case android.R.id.accessibilityActionScrollUp:
                        // One page is the viewport minus vertical padding, with the target clamped
                        // at 0; e.g. height 1000, paddings 20 and 30 and y 300 give a page of 950
                        // and a target of 0.
                        int pageUp = viewHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                        int targetUp = Math.max(scrollView.getScrollY() - pageUp, 0);
                        // If the target equals the current position, false is returned because
                        // nothing moved.
                        if (targetUp != scrollView.getScrollY()) {
                            scrollView.smoothScrollTo(0, targetUp, 250);
                            return true;
                        }
                        return false;
                    case 4096: // ACTION_SCROLL_FORWARD
                    case android.R.id.accessibilityActionScrollDown:
                        int pageDown = viewHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                        // The target is clamped to the scroll range; e.g. y 300, a page of 950 and
                        // a range of 800 give 800.
                        int targetDown = Math.min(scrollView.getScrollY() + pageDown, scrollView.getScrollRange());
                        if (targetDown != scrollView.getScrollY()) {
                            scrollView.smoothScrollTo(0, targetDown, 250);
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
