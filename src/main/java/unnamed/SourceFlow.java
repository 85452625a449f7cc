package unnamed;

/**
 * A cold stream of values: collect sends each value to the collector, suspending through the
 * continuation, and returns when the stream ends.
 */
public interface SourceFlow {
    Object collect(Emitter collector, Continuation continuation);
}
