package unnamed;

/**
 * Answers a request into the sink it is handed (MultiTypeHelper kind 1 resolves an entitlement).
 */
public interface SinkHandler {
    void handle(ResultSink sink);
}
