/*
 * Exposes a chip to accessibility services as two virtual views: id 0 for the chip body and id 1
 * for its close icon. getVirtualViewAt maps touch points to an id, and getVisibleVirtualViews
 * lists the ids that exist. The onPopulate methods fill in node text, bounds, class and actions.
 * Clicks and keyboard focus on id 1 are routed back into the chip's close listener, its
 * closePressed flag and its close-icon drawable state, so the behaviour depends on the chip's
 * state, closeIconVisible and closeClickListener at the moment of each call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {

    /**
     * The chip whose state and listeners are read on every call; it is kept separately from the
     * host view passed to the superclass.
     */
    public final ChipView chip;

    public ChipAccessibilityHelper(ChipView chip, ChipView host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        // Returns id 1 only when the chip is visible and the point lies inside
        // ChipView.getBounds(chip); every other point resolves to 0.
        if (chip.isVisibleChip() && ChipView.getBounds(chip).contains(x, y)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        // Id 0 is always listed, so the body stays reachable even when the chip is hidden.
        list.add(0);
        if (chip.isVisibleChip()) {
            ChipState state = chip.state;
            // The close icon is exposed only with non-null state, hasCloseIcon set and a close
            // listener attached; for example, a chip that has an icon but no listener exposes only
            // [0].
            if (state != null && state.hasCloseIcon && chip.closeClickListener != null) {
                list.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForHost(NodeInfoWrapper nodeInfoCompat) {
        AccessibilityNodeInfo nodeInfo = nodeInfoCompat.node;
        // A null state reports the node as not checkable instead of failing.
        nodeInfo.setCheckable(chip.state != null && chip.state.checkable);
        nodeInfo.setClickable(chip.isClickable());
        nodeInfoCompat.setClassName(chip.getAccessibilityClassName());
        nodeInfoCompat.setText(chip.getText());
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper nodeCompat) {
        // 虚拟视图 1 是关闭图标
        if (virtualViewId == 1) {
            // An explicit close-icon description takes precedence; otherwise one is built from the
            // chip text with a format string resource.
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                nodeCompat.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int deleteIcon = com.lanravik.launcher.R.string.mtrl_chip_close_icon_content_description;
                Object[] objArr = new Object[1];
                // Null or empty text is formatted as "", and trim then drops any whitespace left
                // around the formatted result.
                objArr[0] = !TextUtils.isEmpty(text) ? text : "";
                nodeCompat.setContentDescription(context.getString(deleteIcon, objArr).trim());
            }
            nodeCompat.setBoundsInParent(ChipView.getCloseIconBounds(chip));
            nodeCompat.addAction(AccessibilityActionCompat.ACTION_CLICK);
            nodeCompat.node.setEnabled(chip.isEnabled());
            nodeCompat.setClassName(Button.class.getName());
        } else {
            // Any id other than 1, including 0, gets an empty description and EMPTY_BOUNDS.
            nodeCompat.setContentDescription("");
            nodeCompat.setBoundsInParent(ChipView.EMPTY_BOUNDS);
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        boolean handled = false;
        // Only ACTION_CLICK is handled; every other action returns false.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {

            // A body click returns the chip's own performClick result directly.
            if (virtualViewId == 0) {
                // 执行 chip 本身的点击事件
                return chip.performClick();
            }

            if (virtualViewId == 1) {
                // 执行关闭按钮事件
                chip.playSoundEffect(SoundEffectConstants.CLICK);
                // The click sound has already played even when no listener is set, but the action
                // counts as handled only when a listener exists.
                View.OnClickListener listener = chip.closeClickListener;
                if (listener != null) {
                    listener.onClick(chip);
                    handled = true;
                }
                // The clicked event is sent whenever the icon is visible, whether or not a
                // listener ran.
                if (chip.closeIconVisible) {
                    chip.accessibilityHelper.sendEventForVirtualView(1, AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
            }
        }
        return handled;
    }

    @Override
    public final void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus) {
        // Only id 1 changes closePressed; focus changes on other ids still re-apply the current
        // pressed value to the icon.
        if (virtualViewId == 1) {
            chip.closePressed = hasFocus;
        }
        ChipState state = chip.state;
        boolean pressed = chip.closePressed;
        // Without a close icon nothing happens. Otherwise the icon gets pressed+enabled or
        // EMPTY_STATE, and the view refreshes only when setCloseIconState returns true.
        if (state.closeIcon != null
                ? state.setCloseIconState(pressed ? new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled} : ChipState.EMPTY_STATE)
                : false) {
            chip.refreshDrawableState();
        }
    }
}
