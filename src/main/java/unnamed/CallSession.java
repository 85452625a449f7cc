package unnamed;

import java.util.ArrayList;

/** A client's call session: the registry tracking its calls, its interceptors and dispatcher. */
public final class CallSession {
    public final Object registry;
    public final Object interceptors;
    public final Object dispatcher;

    public CallSession(CallRegistry registry, ArrayList interceptors, CallDispatcher dispatcher) {
        this.registry = registry;
        this.interceptors = interceptors;
        this.dispatcher = dispatcher;
    }
}
