package unnamed;

/**
 * Follows one press on the retro keyboard's keys. States: 0 idle, 1 pressed, 2 held (the long
 * press fired), 4 repeating; setState(3) cancels. A pressed key gets a long press
 * (longPressTask, after longPressDelay) or a repeat (repeatTask) when RetroKeyboardView schedules
 * one; lifting the finger on the key completes the press (setState(1)), which reports a tap
 * unless the long press or a repeat already reported the key.
 */
public final class KeyTracker {
    public final int touchSlop;
    public final long longPressDelay;
    public final Logs logs;
    public final KeyAction keyAction;
    public final CallbackAdapter2 keyHandler;
    /** Holds the keyboard view (delegate). */
    public final MultiHolder owner;
    /** Posts the long press and repeat on the keyboard view. */
    public final GradientRenderer handlerHolder;
    public final RetryRunnable longPressTask = new RetryRunnable(this, 0);
    public final RetryRunnable repeatTask = new RetryRunnable(this, 1);
    public int state;
    public int mode;
    public String pendingKey;
    public KeyInfo currentInfo;
    public boolean repeatEnabled;
    public boolean keyPressed;
    public boolean longPressScheduled;
    public boolean repeatScheduled;
    /** The press is of a key held for its second function; handed on with the key. */
    public boolean sticky;
    public int repeatCount;

    public KeyTracker(int touchSlop, long longPressDelay, Logs logs, KeyAction keyAction, CallbackAdapter2 keyHandler,
            MultiHolder owner) {
        this.touchSlop = touchSlop;
        this.longPressDelay = longPressDelay;
        this.logs = logs;
        this.keyAction = keyAction;
        this.keyHandler = keyHandler;
        this.owner = owner;
        this.handlerHolder = new GradientRenderer(13, this);
        this.handlerHolder.view = owner.delegate;
    }

    /**
     * 1 completes a press lifted on its key: a key that was only pressed is reported as a tap
     * (phase 1); then, as for any other value (3 cancels), the press is torn down.
     */
    public final void setState(int next) {
        if (state == 0) {
            return;
        }
        RetroKeyboardView view = (RetroKeyboardView) owner.delegate;
        if (next == 1 && state == 1 && repeatEnabled && pendingKey != null) {
            GameKeyHandler handler = view.keyHandler;
            if (handler != null) {
                handler.handleGameKey(pendingKey, 1, view.keyboardMode, sticky);
            }
        }
        state = 0;
        if (longPressScheduled) {
            longPressScheduled = false;
            view.removeCallbacks(longPressTask);
        }
        if (repeatScheduled) {
            repeatScheduled = false;
            view.removeCallbacks(repeatTask);
        }
        if (keyPressed) {
            keyPressed = false;
            RetroKeyboardView.setKeyFromHandler(view, null);
        }
        pendingKey = null;
        currentInfo = null;
        repeatEnabled = false;
        sticky = false;
        repeatCount = 0;
    }
}
