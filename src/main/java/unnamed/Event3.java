package unnamed;

import android.os.SystemClock;

/**
 * What happened to a picker panel that an EventListener2 hears about: shown, hidden, dismissed
 * or failed, with the object it came from and when (elapsed realtime).
 */
public final class Event3 {
    public static final int SHOW = 1;
    public static final int HIDE = 2;
    public static final int DISMISS = 3;
    public static final int FAILURE = 4;

    public final int type;
    public final Object source;
    public final long timeMs;

    public Event3(int type, Object source) {
        this(type, source, SystemClock.elapsedRealtime());
    }

    public Event3(int type, Object source, long timeMs) {
        this.type = type;
        this.source = source;
        this.timeMs = timeMs;
    }

    /** Sends this event to the listener method that matches its type. */
    public void dispatchTo(EventListener2 listener) {
        switch (type) {
            case SHOW:
                listener.onShow(this);
                break;
            case HIDE:
                listener.onHide(this);
                break;
            case DISMISS:
                listener.onDismiss(this);
                break;
            default:
                listener.onFailure(this);
                break;
        }
    }
}
