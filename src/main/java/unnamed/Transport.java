package unnamed;

import java.util.Set;

/**
 * Part of the event transport stand-in (telemetry is not sent): a transport factory for one
 * destination, holding the encodings it supports, its transport context and the runtime that made
 * it.
 */
public final class Transport {
    public final Set supportedEncodings;
    public final TransportContext context;
    public final TransportRuntime runtime;

    public Transport(Set supportedEncodings, TransportContext context, TransportRuntime runtime) {
        this.supportedEncodings = supportedEncodings;
        this.context = context;
        this.runtime = runtime;
    }
}
