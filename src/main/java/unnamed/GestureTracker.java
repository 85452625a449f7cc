package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The clock of a running game or gesture on a page. States: 1 ready, 2 running, 3 paused, 4 over,
 * 5 stopped. While running, a step runs every STEP_MS on the main thread and onUpdate's page
 * redraws the game (gesture); onComplete is the page to tell when a game ends.
 * The touch controller uses the same tracker for a swipe in progress (swipeTriggered, reset).
 */
public final class GestureTracker {
    public static final long STEP_MS = 150L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object activity;
    public int state = 5;
    public MultiHolder stepAction;
    public CallbackAdapter2 randomSource;
    public PauseState onUpdate;
    public PauseState onComplete;
    // The game board while a game exists.
    public Object gesture;
    public Runnable pendingRun;
    public boolean swipeTriggered;
    public boolean active;
    public String handle;
    public Object feature;

    public GestureTracker() {
        this.activity = null;
    }

    public GestureTracker(Object activity) {
        this.activity = activity;
    }

    public final boolean isInState(int state) {
        return this.state == state;
    }

    /** Starts (or restarts) the step clock. */
    public final void begin() {
        cancelTimer();
        this.active = true;
        Runnable step = new Runnable() {
            @Override
            public void run() {
                if (pendingRun != this || state != 2) {
                    return;
                }
                if (onUpdate != null) {
                    DeviceSkinSettingsPage page = onUpdate.page;
                    Renderer controller = page.presenter2;
                    if (!page.destroyed3 && controller != null) {
                        controller.host.refreshView();
                    }
                }
                handler.postDelayed(this, STEP_MS);
            }
        };
        this.pendingRun = step;
        handler.postDelayed(step, STEP_MS);
    }

    /** A running game pauses; its clock stops until begin is called again. */
    public final void pause() {
        if (state == 2) {
            state = 3;
        }
        cancelTimer();
    }

    public final void cancelTimer() {
        if (pendingRun != null) {
            handler.removeCallbacks(pendingRun);
        }
        this.active = false;
    }

    /** Stops the clock and forgets the gesture in progress. */
    public final void reset() {
        cancelTimer();
        this.pendingRun = null;
        this.swipeTriggered = false;
    }
}
