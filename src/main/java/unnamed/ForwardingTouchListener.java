/*
 * Carries a drag that starts on an anchor view on into a popup list. On ACTION_DOWN it schedules
 * two PressRunnables; a move past the view bounds plus touch slop cancels them and asks the
 * subclass to startForwarding. While forwarding, each event is copied, moved from anchor
 * coordinates to list coordinates, and handed to the list until the gesture ends or the list
 * declines; then the popup is dismissed. Detaching the view resets the forwarding state.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Reused for every screen-location lookup in onTouch.
     */
    public final int[] tmpLocation = new int[2];
    public final int tapTimeout;
    public final int longPressTimeout;
    public final View view;
    public final float touchSlop;
    public PressRunnable longPressRunnable;
    public PressRunnable pressedRunnable;
    /**
     * Pointer id recorded on ACTION_DOWN and used to find the pointer in later events; set to -1
     * on detach.
     */
    public int activePointerId;
    /**
     * Forwarding state carried between calls to onTouch.
     */
    public boolean forwarding;

    public ForwardingTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        // The attach-state registration makes onViewDetachedFromWindow reset the forwarding state.
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midway between the tap and long-press timeouts; for example, 100 ms and 400 ms give 250
        // ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + this.tapTimeout) / 2;
    }

    public abstract PopupView getPopup();

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        this.forwarding = false;
        this.activePointerId = -1;
        if (this.pressedRunnable != null) {
            this.view.removeCallbacks(this.pressedRunnable);
        }
    }

    public abstract boolean startForwarding();

    /**
     * Each runnable is null until the first ACTION_DOWN creates it, so the null checks cover a
     * listener that has not yet been touched.
     */
    public final void removeCallbacks() {
        if (this.longPressRunnable != null) {
            this.view.removeCallbacks(this.longPressRunnable);
        }
        if (this.pressedRunnable != null) {
            this.view.removeCallbacks(this.pressedRunnable);
        }
    }

    /**
     * Returns true in this implementation, so callers that write !dismissPopup() end forwarding.
     */
    public boolean dismissPopup() {
        PopupView popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    /**
     * Returns true when forwarding is on now or was on before, so the event that ends forwarding
     * is consumed too.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean prevForwarding = this.forwarding;
        boolean forwarding = prevForwarding;
        View anchor = this.view;
        if (forwarding) {
            PopupView popup = getPopup();
            if (popup != null && popup.isShowing()) {
                ScrollableList listPopupView = popup.getHelper();
                if (listPopupView != null && listPopupView.isShown()) {
                    // Copies the event without history, shifts it by the anchor's screen position,
                    // then subtracts the list's. For example, a touch at (10,5) with the anchor at
                    // (100,500) and the list at (80,200) becomes (30,305).
                    MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(event);
                    int[] location = this.tmpLocation;
                    anchor.getLocationOnScreen(location);
                    obtainNoHistory.offsetLocation(location[0], location[1]);
                    listPopupView.getLocationOnScreen(location);
                    obtainNoHistory.offsetLocation(-location[0], -location[1]);
                    boolean consumed = listPopupView.handleForwardedEvent(obtainNoHistory, this.activePointerId);
                    // The copy is recycled here because the list is handed the copy, not the
                    // original event.
                    obtainNoHistory.recycle();
                    int action = event.getActionMasked();
                    // Forwarding ends with the gesture even if the list consumed the event.
                    boolean isDone = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
                    if (consumed && !isDone) {
                        forwarding = true;
                    } else {
                        forwarding = !dismissPopup();
                    }
                } else {
                    forwarding = !dismissPopup();
                }
            } else {
                forwarding = !dismissPopup();
            }
        } else if (anchor.isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the first pointer of the gesture is tracked.
                    this.activePointerId = event.getPointerId(0);
                    if (this.pressedRunnable == null) {
                        this.pressedRunnable = new PressRunnable(this, 0);
                    }
                    // Kind 0 runs after the tap timeout and kind 1 after the shortened long-press
                    // timeout; ACTION_UP or ACTION_CANCEL removes both.
                    anchor.postDelayed(this.pressedRunnable, this.tapTimeout);
                    if (this.longPressRunnable == null) {
                        this.longPressRunnable = new PressRunnable(this, 1);
                    }
                    anchor.postDelayed(this.longPressRunnable, this.longPressTimeout);
                    forwarding = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks();
                    forwarding = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The index is negative when the tracked pointer is no longer in the event, in
                    // which case forwarding does not start.
                    int index = event.findPointerIndex(this.activePointerId);
                    if (index >= 0) {
                        float x = event.getX(index);
                        float y = event.getY(index);
                        float slop = this.touchSlop;
                        // Tests in the view's local coordinates with the bounds widened by the
                        // slop; for a 200 px wide view with an 8 px slop, x must be below -8 or at
                        // least 208.
                        if (x < (-slop) || y < (-slop) || x >= anchor.getRight() - anchor.getLeft() + slop || y >= anchor.getBottom() - anchor.getTop() + slop) {
                            removeCallbacks();
                            // Stops the parent from taking later events of this gesture before
                            // control passes to the popup.
                            anchor.getParent().requestDisallowInterceptTouchEvent(true);
                            if (startForwarding()) {
                                forwarding = true;
                                break;
                            } else {
                                forwarding = false;
                                break;
                            }
                        }
                    }
                    forwarding = false;
                    break;
                default:
                    forwarding = false;
                    break;
            }
            if (forwarding) {
                // Cancel the view's own touch handling once events go to the popup.
                long now = SystemClock.uptimeMillis();
                // The cancel event is built at (0,0) with no meta state.
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                anchor.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        this.forwarding = forwarding;
        return forwarding || prevForwarding;
    }
}
