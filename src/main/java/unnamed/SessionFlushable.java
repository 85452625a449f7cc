package unnamed;

/**
 * A heartbeat controller (DeferredFlusher): it records a heartbeat when flushed. Callers reach
 * flush() through the controller itself.
 */
public interface SessionFlushable {
}
