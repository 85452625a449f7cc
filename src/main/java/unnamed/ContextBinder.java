package unnamed;

import android.content.Context;

/** A context bound to the dispatcher that serves it. */
public final class ContextBinder {
    public final Context context;
    public final Dispatcher dispatcher;

    public ContextBinder(Context context, Dispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }
}
