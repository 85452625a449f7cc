/*
 * Gesture settings screen with six rows, one per GestureAction, each showing the GestureEvent
 * currently bound to it in GestureManager. Tapping a row opens a bottom selector filled with a
 * GestureActionMenu. Choosing an entry calls back into applyGesture, which stores the event and
 * refreshes that row's text. applyGesture rejects a change that would leave no action bound to an
 * event marked as a setting entrance.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.Logger;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.i.GestureAction;
import com.lanravik.launcher.dna.style.base.i.GestureEvent;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.user.GestureManager;

public class GestureActivity extends TitledActivity {
    /**
     * Each row view is paired with the text view showing its event; findActionForView and
     * refreshActionText match views against these fields by identity.
     */
    public View longPressView;
    public TextView longPressText;

    public View doubleTapView;
    public TextView doubleTapText;

    public View swipeDownView;
    public TextView swipeDownText;

    public View swipeUpView;
    public TextView swipeUpText;

    public View swipeRightView;
    public TextView swipeRightText;

    public View swipeLeftView;
    public TextView swipeLeftText;

    @Override
    public void bindViews() {
        super.bindViews();
        longPressView = findViewById(R.id.long_press_action);
        doubleTapView = findViewById(R.id.double_tap_action);
        swipeDownView = findViewById(R.id.swipe_down_action);
        swipeUpView = findViewById(R.id.swipe_up_action);
        swipeRightView = findViewById(R.id.swipe_right_action);
        swipeLeftView = findViewById(R.id.swipe_left_action);

        longPressText = findViewById(R.id.long_press_action_text);
        doubleTapText = findViewById(R.id.double_tap_action_text);
        swipeDownText = findViewById(R.id.swipe_down_action_text);
        swipeUpText = findViewById(R.id.swipe_up_action_text);
        swipeRightText = findViewById(R.id.swipe_right_action_text);
        swipeLeftText = findViewById(R.id.swipe_left_action_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture;
    }

    @Override
    public void setupView() {
        super.setupView();

        // Every child of this parent gets the click handler and has its text drawn; children that
        // match none of the six rows map to no action, so both the refresh and the dialog skip
        // them.
        LinearLayoutCompat actionParent = findViewById(R.id.gesture_action_parent);
        for (int i = 0; i < actionParent.getChildCount(); i++) {
            View view = actionParent.getChildAt(i);
            view.setOnClickListener(this);
            refreshActionText(view);
        }

    }

    @Override
    public int getTitleId() {
        return R.string.settingsGestures;
    }

    /**
     * Identity match of a row to its gesture; returns null for any other view.
     */
    public final GestureAction findActionForView(View view) {
        if (view == longPressView) {
            return GestureAction.LONG_PRESS;
        }
        if (view == doubleTapView) {
            return GestureAction.DOUBLE_TAP;
        }
        if (view == swipeDownView) {
            return GestureAction.SWIPE_DOWN;
        }
        if (view == swipeUpView) {
            return GestureAction.SWIPE_UP;
        }
        if (view == swipeRightView) {
            return GestureAction.SWIPE_RIGHT;
        }
        if (view == swipeLeftView) {
            return GestureAction.SWIPE_LEFT;
        }
        return null;
    }

    /**
     * Checks every action except the given one, skipping those whose type() is negative, and
     * returns true as soon as one is bound to a setting-entrance event. Example: if only
     * LONG_PRESS is bound to such an event and its type is non-negative, the result is false for
     * LONG_PRESS and true for DOUBLE_TAP.
     */
    public final boolean hasOtherEntrance(GestureAction action) {
        for (GestureAction actionLoop : GestureAction.values()) {
            if (actionLoop != action && actionLoop.type() >= 0) {
                GestureEvent event = GestureManager.getInstance().getEvent(actionLoop);
                if (event.isSettingEntrance()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Static route to applyGesture, used by the menu's click listeners.
     */
    public static void applyGestureStatic(GestureActivity activity, View view, GestureAction action, GestureEvent event) {
        activity.applyGesture(view, action, event);
    }

    /**
     * The new event is stored only if it is itself a setting entrance or another action still
     * holds one; otherwise a debug message is logged and nothing changes, including the row text.
     */
    public final void applyGesture(View view, GestureAction action, GestureEvent event) {
        // make sure entrance exist
        if (!event.isSettingEntrance() && !hasOtherEntrance(action)) {
            Logger.debug("必须保留进入桌面设置的入口");
            return;
        }
        GestureManager.getInstance().setEvent(action, event);
        refreshActionText(view);
    }

    public final void showActionDialog(View v) {
        GestureAction action = findActionForView(v);
        if (action == null) {
            return;
        }
        BottomSelectorDialog selectorDialog = new BottomSelectorDialog(getContext());
        // A fresh menu on each tap, bound to this screen, the tapped row and its action.
        GestureActionMenu menuItems = new GestureActionMenu(this, v, action);
        selectorDialog.addOptions(menuItems);
        selectorDialog.showWithSystemUi(rootLayout, false);
    }

    public final void refreshActionText(View view) {
        GestureAction action = findActionForView(view);
        if (action == null) {
            return;
        }
        GestureEvent event = GestureManager.getInstance().getEvent(action);

        // desc() is passed to setText(int), so it is a string resource id; the branch picks the
        // text view paired with the row.
        int targetDesc = event.desc();
        if (view == longPressView) {
            longPressText.setText(targetDesc);
        } else if (view == doubleTapView) {
            doubleTapText.setText(targetDesc);
        } else if (view == swipeDownView) {
            swipeDownText.setText(targetDesc);
        } else if (view == swipeUpView) {
            swipeUpText.setText(targetDesc);
        } else if (view == swipeRightView) {
            swipeRightText.setText(targetDesc);
        } else if (view == swipeLeftView) {
            swipeLeftText.setText(targetDesc);
        }
    }

    @Override
    public void onClick(View view) {
        showActionDialog(view);
    }
}
