/*
 * Sends accessibility callbacks for each view to a delegate registered for that view in the
 * delegates map, and otherwise to the inherited handling or to field a. Node-info initialization
 * and action handling first check the owner's RecyclerView. Only when it has no pending adapter
 * updates and has a layout manager do they consult the layout manager and the per-view delegate.
 * The map holds its view keys weakly, so entries disappear once a view is garbage collected.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class DelegateAccessibilityHelper extends AccessibilityDelegateCompat {

    // Per-view delegates that take precedence over the default handling
    public final WeakHashMap delegates = new WeakHashMap();
    /**
     * Provides the RecyclerView whose pending-update and layout-manager state gate node-info and
     * action handling.
     */
    public final RecyclerAccessibilityOwner owner;

    public DelegateAccessibilityHelper(RecyclerAccessibilityOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        // A view with no registered delegate, or one mapped to null, takes the fallback path.
        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
        if (compat != null) return compat.dispatchPopulateAccessibilityEvent(view, event);
        return a.dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final RegexCompiler getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
        if (compat != null) return compat.getAccessibilityNodeProvider(view);
        return super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
        if (compat != null) compat.onInitializeAccessibilityEvent(view, event);
        else super.onInitializeAccessibilityEvent(view, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        RecyclerAccessibilityOwner owner = this.owner;
        RecyclerView recyclerView = owner.recyclerView;
        View.AccessibilityDelegate platformDelegate = a;
        RecyclerView recycler = owner.recyclerView;
        // True when adapter updates are still pending; in that case neither the layout manager nor
        // a per-view delegate sees the node.
        boolean layoutInProgress = recyclerView.hasPendingAdapterUpdates();
        if (!layoutInProgress && recycler.getLayoutManager() != null) {
            // The layout manager fills the node first, so a delegate or field a can then add to or
            // change what it wrote.
            recycler.getLayoutManager().b0(view, info);
            AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
            if (compat != null) {
                compat.onInitializeAccessibilityNodeInfo(view, info);
            } else {
                // The platform-level call takes the unwrapped AccessibilityNodeInfo obtained from
                // info rather than the compat wrapper.
                platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
            }
        } else {
            platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
        if (compat != null) compat.onPopulateAccessibilityEvent(view, event);
        else super.onPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup group, View view, AccessibilityEvent event) {
        // Unlike the other callbacks, the lookup is keyed by the parent group, not by the child
        // view that sent the event.
        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(group);
        if (compat != null) return compat.onRequestSendAccessibilityEvent(group, view, event);
        return a.onRequestSendAccessibilityEvent(group, view, event);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        RecyclerAccessibilityOwner owner = this.owner;
        RecyclerView recyclerView = owner.recyclerView;
        RecyclerView recycler = owner.recyclerView;
        // While adapter updates are pending or no layout manager is attached, only the inherited
        // handling runs and per-view delegates are ignored.
        if (recyclerView.hasPendingAdapterUpdates() || recycler.getLayoutManager() == null) {
            return super.performAccessibilityAction(view, i, bundle);
        }

        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
        if (compat != null) {
            // Returns true as soon as the delegate, or the inherited handling when there is no
            // delegate, reports the action as handled; a delegate that declines does not fall
            // through to super.
            if (compat.performAccessibilityAction(view, i, bundle)) return true;
        } else if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }

        ThemeSource themeSource = recycler.getLayoutManager().b.c;
        // An action that neither the delegate nor the inherited handling accepted is reported as
        // not performed.
        return false;
    }

    @Override
    public final void sendAccessibilityEvent(View view, int i) {
        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
        if (compat != null) compat.sendAccessibilityEvent(view, i);
        else super.sendAccessibilityEvent(view, i);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        AccessibilityDelegateCompat compat = (AccessibilityDelegateCompat) delegates.get(view);
        if (compat != null) compat.sendAccessibilityEventUnchecked(view, event);
        else super.sendAccessibilityEventUnchecked(view, event);
    }
}
