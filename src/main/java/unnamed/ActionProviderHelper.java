package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Touch listener of a menu button that opens a popup on long press and then forwards the same
 * gesture to the popup's list, so a drag from the button onto an item picks it. getPopup names the
 * popup; onForwardingStarted opens it and onLongPress (the end of forwarding) closes it.
 */
public abstract class ActionProviderHelper implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final float scaledTouchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final View view;
    // Posted at tap timeout: keeps the parent from stealing the gesture.
    public LongPressRunnable disallowIntercept;
    // Posted at long-press timeout: starts forwarding.
    public LongPressRunnable triggerLongPress;
    // True while events are forwarded to the popup.
    public boolean longPressed;
    public int activePointerId;
    public final int[] tmpLocation = new int[2];

    public ActionProviderHelper(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.scaledTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tap = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tap;
        this.longPressTimeout = (tap + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract Dismissible getPopup();

    /** Opens the popup; true when forwarding may start. */
    public abstract boolean onForwardingStarted();

    /** Ends forwarding: closes the popup when it shows. True when forwarding may stop. */
    public boolean onLongPress() {
        Dismissible popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean wasForwarding = this.longPressed;
        boolean forwarding;
        if (wasForwarding) {
            forwarding = onTouchForwarded(event) || !onLongPress();
        } else {
            forwarding = onTouchObserved(event) && onForwardingStarted();
            if (forwarding) {
                // Cancel the button's own handling of the gesture.
                long now = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                this.view.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        this.longPressed = forwarding;
        return forwarding || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.longPressed = false;
        this.activePointerId = -1;
        if (this.disallowIntercept != null) {
            this.view.removeCallbacks(this.disallowIntercept);
        }
    }

    /** Removes the pending tap and long-press callbacks. */
    public final void prepareLongPress() {
        if (this.triggerLongPress != null) {
            this.view.removeCallbacks(this.triggerLongPress);
        }
        if (this.disallowIntercept != null) {
            this.view.removeCallbacks(this.disallowIntercept);
        }
    }

    /** Watches the button's own gesture; true once forwarding should start (a drag out of it). */
    public final boolean onTouchObserved(MotionEvent event) {
        View src = this.view;
        if (!src.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = event.getPointerId(0);
                if (this.disallowIntercept == null) {
                    this.disallowIntercept = new LongPressRunnable(this, 0);
                }
                src.postDelayed(this.disallowIntercept, this.tapTimeout);
                if (this.triggerLongPress == null) {
                    this.triggerLongPress = new LongPressRunnable(this, 1);
                }
                src.postDelayed(this.triggerLongPress, this.longPressTimeout);
                return false;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(this.activePointerId);
                if (index >= 0) {
                    float x = event.getX(index);
                    float y = event.getY(index);
                    float slop = this.scaledTouchSlop;
                    if (x < -slop || y < -slop || x >= (src.getRight() - src.getLeft()) + slop
                            || y >= (src.getBottom() - src.getTop()) + slop) {
                        prepareLongPress();
                        src.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                prepareLongPress();
                return false;
            default:
                return false;
        }
    }

    /** Hands the event to the popup's list; false once the gesture ends there. */
    public final boolean onTouchForwarded(MotionEvent event) {
        View src = this.view;
        Dismissible popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return false;
        }
        ScrollableList list = popup.getState();
        if (list == null || !list.isShown()) {
            return false;
        }
        MotionEvent forwarded = MotionEvent.obtainNoHistory(event);
        // From the button's coordinates to the screen, then to the list's.
        int[] location = this.tmpLocation;
        src.getLocationOnScreen(location);
        forwarded.offsetLocation(location[0], location[1]);
        list.getLocationOnScreen(location);
        forwarded.offsetLocation(-location[0], -location[1]);
        boolean handled = list.handleForwardedEvent(forwarded, this.activePointerId);
        forwarded.recycle();
        int action = event.getActionMasked();
        boolean keepForwarding = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return handled && keepForwarding;
    }
}
