package unnamed;

/**
 * Produces a result into a sink: handle is called with the sink that collects the value, and
 * delivers to it now or later (MultiTypeHelper resolves an entitlement inline or on its handler).
 */
public interface SinkHandler {
    void handle(ResultSink sink);
}
