package unnamed;

/**
 * A subchannel's transport whose streams (DelegatingSession) are counted by tracer: first counts
 * started calls, third is the clock read at each start, succeeded and failed count the closes.
 */
public final class TracingTransport {
    public final TaggedHolder tracer;

    public TracingTransport(TaggedHolder tracer) {
        this.tracer = tracer;
    }
}
