package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

/**
 * A popup sheet opened from an anchor bar (the theme sheet of CurrentThemePage): it tracks the
 * sheet's state (3 expanded, 4 collapsed, 5 hidden, as BottomSheetBehavior counts them), turns the
 * chevron with it and reports a dismiss. The window-side members (popupWindow, action mode views,
 * pendingFlags for closeFeature) serve the action-mode and panel callbacks that hold one.
 */
public final class PopupController {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    // Sheet.
    public final View anchorView;
    public final View chevronView;
    public final TransportHost contentSource;
    public Context context;
    public Runnable dismissListener;
    public BottomSheetBehavior behavior;
    /** The sheet's root layout while the sheet stands in a window; null otherwise. */
    public SheetRoot sheetRoot;
    /** The setups panel shown in the sheet. */
    public MySetupsPanel content;
    public int state = STATE_HIDDEN;
    public float slideOffset;

    // Window side.
    public Window window;
    public ViewGroup subDecor;
    public View contentView;
    public PopupWindow popupWindow;
    public PopupWindow actionModePopup;
    public View actionModeView;
    public Object actionMode;
    public Runnable showPopupRunnable;
    public ViewAnimatorCompat animator;
    public ViewAnimatorCompat fadeAnimator;
    public boolean animateIn;
    public boolean isShowPending;
    public int pendingFlags;
    /** Open panels, newest last; getItemAt(0) is the first one opened. */
    public final ArrayList items = new ArrayList();

    public PopupController(View anchorView, View chevronView, TransportHost contentSource) {
        this.anchorView = anchorView;
        this.chevronView = chevronView;
        this.contentSource = contentSource;
        this.context = anchorView.getContext();
    }

    public final boolean isOpen() {
        return state != STATE_HIDDEN;
    }

    public final boolean isShowing() {
        return isOpen();
    }

    public final void show() {
        if (isOpen()) {
            return;
        }
        state = STATE_EXPANDED;
        slideOffset = 1f;
        if (behavior != null) {
            behavior.setState(STATE_EXPANDED);
        }
        updatePosition();
    }

    /** Closes the sheet; the dismiss listener hears of it. */
    public final void hide() {
        if (!isOpen()) {
            return;
        }
        state = STATE_HIDDEN;
        slideOffset = 0f;
        if (behavior != null) {
            behavior.setState(STATE_HIDDEN);
        }
        updatePosition();
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    public final void dismiss() {
        hide();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Brings the sheet back after whatever replaced it (an apply dialog) went away. */
    public final void restore() {
        show();
    }

    /** An apply started from the sheet failed: the sheet comes back with its panel idle. */
    public final void onApplyFailed() {
        show();
        if (content != null) {
            content.hideLoading();
        }
    }

    /** Closes the sheet and lets go of its content. */
    public final void release() {
        dismiss();
        content = null;
        items.clear();
    }

    /** Lines the chevron up with the sheet: pointing down while open, up while closed. */
    public final void updatePosition() {
        if (chevronView != null) {
            chevronView.setRotation(isOpen() ? 180f : 0f);
        }
        if (popupWindow != null && popupWindow.isShowing() && anchorView != null) {
            popupWindow.update(anchorView, popupWindow.getWidth(), popupWindow.getHeight());
        }
    }

    /** Feature 0 is the options panel, 108 the action bar's menu; both close the open popup. */
    public final void closeFeature(int featureId) {
        if (featureId == 0 || featureId == 108) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (!items.isEmpty()) {
                hideItem(getItemAt(0), true);
            }
        }
    }

    public final void closeMenu(MenuBuilder menu) {
        menu.close();
        closeFeature(0);
    }

    public final void onActionModeFinished() {
        actionMode = null;
        if (actionModePopup != null && actionModePopup.isShowing()) {
            actionModePopup.dismiss();
        }
    }

    /** Back closes an open sheet or panel and consumes the key. */
    public final boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (!items.isEmpty()) {
            hideItem(items.get(items.size() - 1), true);
            return true;
        }
        if (isOpen()) {
            dismiss();
            return true;
        }
        return false;
    }

    public final Object getItemAt(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Takes a panel off the list; with closeAll every panel above it goes too. */
    public final void hideItem(Object item, boolean closeAll) {
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        if (closeAll) {
            while (items.size() > index) {
                items.remove(items.size() - 1);
            }
        } else {
            items.remove(index);
        }
    }
}
