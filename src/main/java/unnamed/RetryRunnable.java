/*
 * Runs one of two delayed key steps for a KeyTracker, chosen by mode. Mode 0 clears
 * longPressScheduled and, while the tracker is still in state 1, moves it to state 2 and sends the
 * pending key to the view's GameKeyHandler with code 2. Every other mode clears repeatScheduled
 * and, from state 1 or 4, sends code 4 and reposts the tracker's repeatTask while the state stays
 * 4. Both paths check the view's pauseState first and set state 3 instead when it is not active.
 */
package unnamed;

import android.os.SystemClock;

public final class RetryRunnable implements Runnable {
    public final int mode;
    public final KeyTracker owner;

    public RetryRunnable(KeyTracker owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                KeyTracker tracker = this.owner;
                tracker.longPressScheduled = false;
                // Any state other than 1 ends the task here, with only the flag cleared.
                if (tracker.state != 1) {
                    return;
                }
                if (!((RetroKeyboardView) tracker.owner.delegate).pauseState.isActive()) {
                    tracker.setState(3);
                    return;
                }
                String key = tracker.pendingKey;
                boolean isExtended = tracker.sticky;
                // The state changes before the handler is called, and it changes even when no
                // handler is set.
                tracker.state = 2;
                MultiHolder action = tracker.owner;
                SystemClock.uptimeMillis();
                RetroKeyboardView view = (RetroKeyboardView) action.delegate;
                GameKeyHandler keyHandler = view.keyHandler;
                if (keyHandler != null) {
                    keyHandler.handleGameKey(key, 2, view.keyboardMode, isExtended);
                }
                return;
            }
            default: {
                KeyTracker tracker = this.owner;
                tracker.repeatScheduled = false;
                int i = tracker.state;
                if (i == 1 || i == 4) {
                    if (!((RetroKeyboardView) tracker.owner.delegate).pauseState.isActive()) {
                        tracker.setState(3);
                        return;
                    }
                    tracker.state = 4;
                    // The count grows before the delay is computed; with repeatCount 4 the next
                    // delay is round(170 * 0.5) + 80 = 165 ms.
                    tracker.repeatCount++;
                    MultiHolder action = tracker.owner;
                    String key = tracker.pendingKey;
                    boolean isExtended = tracker.sticky;
                    SystemClock.uptimeMillis();
                    RetroKeyboardView view = (RetroKeyboardView) action.delegate;
                    GameKeyHandler keyHandler = view.keyHandler;
                    if (keyHandler != null) {
                        keyHandler.handleGameKey(key, 4, view.keyboardMode, isExtended);
                    }
                    // Rechecked after the handler call, so if the state left 4 meanwhile, no
                    // further repeat is posted.
                    if (tracker.state == 4) {
                        tracker.repeatScheduled = true;
                        GradientRenderer renderer = tracker.handlerHolder;
                        RetryRunnable runnable = tracker.repeatTask;
                        int count = tracker.repeatCount;
                        // Repeat delay shrinks from 250 ms down to 80 ms as the key keeps repeating
                        ((RetroKeyboardView) renderer.view).postDelayed(runnable, Math.round(((double) 170) * Math.max(0.0d, 1.0d - (((double) (count - 1)) / 6.0d))) + 80);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
