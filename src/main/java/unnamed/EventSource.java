package unnamed;

/**
 * A source of keyed events: listeners subscribe under an event key, and events() hands out what
 * the source has to publish.
 */
public interface EventSource {
    void subscribe(Object key, Object listener);

    Object events();
}
