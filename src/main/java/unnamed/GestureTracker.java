package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.lanravik.ui.container.scroll.container.helper.EmptyPage;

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

    // The touch routing of a routed event stream (TaggedHolder2.accept3): the page that gets the
    // events, set when it changes; the edge drag of a type 8 window entered from an empty page,
    // armed by a down on the empty page, with its down point and velocity samples.
    public final BooleanHolder changeFlag = new BooleanHolder();
    public final ObservableValue targets = new ObservableValue();
    public boolean edgeDragging;
    public boolean edgeArmed;
    public VelocityTracker velocityTracker;
    public float downX;
    public float downY;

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

    /**
     * Notes an event routed to target before it is dispatched there: a down (phase 0) arms the
     * edge drag when it lands on an empty page, and records where it went down.
     */
    public final void route(PageContent target, MotionEvent event, int phase, boolean dispatchAll) {
        if (phase == 0) {
            edgeArmed = target instanceof EmptyPage;
            downX = event.getX();
            downY = event.getY();
        }
    }

    /** Stops the clock and forgets the gesture in progress. */
    public final void reset() {
        cancelTimer();
        this.pendingRun = null;
        this.swipeTriggered = false;
    }
}
