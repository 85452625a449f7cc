package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

/**
 * The desk's undo bar: holds the pending undo action and its message, shows itself and hides
 * again after a delay.
 */
public final class ActionBus {
    public static final long HIDE_DELAY = 4000L;

    public CallbackTask undoAction;
    public String undoMessage;
    public long shownAt;
    public boolean showing;
    // Item ids with an undo offered, and the key of the container each was removed from.
    public final HashMap<Long, String> pending = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTask = this::hide;

    public void show() {
        this.showing = true;
    }

    public void hide() {
        this.handler.removeCallbacks(this.hideTask);
        this.showing = false;
        this.undoAction = null;
        this.undoMessage = null;
        this.pending.clear();
    }

    /** Hides the bar HIDE_DELAY after shownAt. */
    public void scheduleHide() {
        this.handler.removeCallbacks(this.hideTask);
        long delay = this.shownAt + HIDE_DELAY - SystemClock.uptimeMillis();
        this.handler.postDelayed(this.hideTask, Math.max(0L, delay));
    }

    public boolean hasPending(long id) {
        return this.pending.containsKey(id);
    }

    public void offerUndo(long id, String containerKey, String message) {
        this.pending.put(id, containerKey);
        this.undoMessage = message;
        this.shownAt = SystemClock.uptimeMillis();
        show();
        scheduleHide();
    }

    /** Runs the armed undo action, if any, and hides the bar. */
    public void undo() {
        CallbackTask action = this.undoAction;
        hide();
        if (action != null) {
            action.run();
        }
    }
}
