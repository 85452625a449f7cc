package unnamed;

import java.util.ArrayList;

/** The calls a CallRegistry tracks, in order; flush lets go of them when the session stops. */
public final class CallQueue {
    public final ArrayList calls = new ArrayList();

    public synchronized void add(CallRequest request) {
        calls.add(request);
    }

    public synchronized void flush() {
        calls.clear();
    }
}
