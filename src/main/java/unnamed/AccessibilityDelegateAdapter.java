/*
 * Supplies accessibility behaviour for several kinds of target through one delegate, switching on
 * mode and casting target to match. Node info always starts from the original delegate's result
 * and then adds mode-specific state: dismiss support, checkable state, or the host's position
 * within a button group. Action handling intercepts only the dismiss action, for modes 0 and 1,
 * and hands everything else to the superclass. Mode and target must be paired by the constructor's
 * caller, or the casts fail.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;

/**
 * One delegate class for four targets, chosen by mode: 0 a transient bar holder, 1 a Dialog2, 2 a
 * CheckableImageButton, and any other value a MaterialButtonToggleGroup.
 */
public final class AccessibilityDelegateAdapter extends AccessibilityDelegateBase {
    /**
     * Chooses the branch in every callback and must agree with the runtime type of target.
     */
    public final int mode;
    public final Object target;

    public AccessibilityDelegateAdapter(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 2:
                super.onInitializeAccessibilityEvent(host, event);
                // Only mode 2 adds the checked state to events, read from the button's checked
                // field when the event is built.
                event.setChecked(((CheckableImageButton) obj).checked);
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        int i = this.mode;
        Object obj = this.target;
        AccessibilityNodeInfo accessibilityNodeInfo = info.node;
        View.AccessibilityDelegate delegate = this.originalDelegate;
        switch (i) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS; adding it together with
                // setDismissable lets services offer dismissal, which performAccessibilityAction
                // then handles.
                info.addAction(1048576);
                accessibilityNodeInfo.setDismissable(true);
                return;
            case 1:
                delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                // Dismiss is offered only while the dialog is cancelable; otherwise the node is
                // explicitly marked not dismissable.
                if (((Dialog2) obj).cancelable) {
                    info.addAction(1048576);
                    accessibilityNodeInfo.setDismissable(true);
                    return;
                } else {
                    accessibilityNodeInfo.setDismissable(false);
                    return;
                }
            case 2:
                delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                accessibilityNodeInfo.setCheckable(((CheckableImageButton) obj).checkable);
                accessibilityNodeInfo.setChecked(((CheckableImageButton) obj).checked);
                return;
            default:
                delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                // Position of the host among the visible buttons of the group
                int i2 = -1;
                // Counts the MaterialButton children that are not GONE (visibility 8) before the
                // host; for example, children [visible, GONE, host] give index 1, and a host that
                // is never found leaves the index at -1.
                if (host instanceof MaterialButton) {
                    int i3 = 0;
                    for (int i4 = 0; i4 < ((MaterialButtonToggleGroup) obj).getChildCount(); i4++) {
                        if (((MaterialButtonToggleGroup) obj).getChildAt(i4) == host) {
                            i2 = i3;
                            break;
                        }
                        if ((((MaterialButtonToggleGroup) obj).getChildAt(i4) instanceof MaterialButton) && ((MaterialButtonToggleGroup) obj).getChildAt(i4).getVisibility() != 8) {
                            i3++;
                        }
                    }
                }
                info.setCollectionItemInfo(CollectionItemInfoWrapper.obtain(((MaterialButton) host).o, 0, 1, i2, 1));
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                // On a dismiss request the bar is dismissed and true is returned, so the action
                // counts as handled; other actions go to the superclass.
                if (action == 1048576) {
                    ((TransientBar) ((AnimatedViewHolder) obj)).dispatchDismiss(3);
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            case 1:
                if (action == 1048576) {
                    Dialog2 dialog2 = (Dialog2) obj;
                    // A dialog that is not cancelable does not consume dismiss; the request falls
                    // through to the superclass.
                    if (dialog2.cancelable) {
                        dialog2.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
