package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

// One label's category request: the label, its update time and the shared countdown, handed to
// the category host; callback is the request's result listener.
public final class NoResultEvent {
    public Object owner;
    public LauncherAppItem label;
    public long timestamp;
    public AtomicInteger remaining;
    public Object callback;
}
