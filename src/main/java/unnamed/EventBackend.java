package unnamed;

/**
 * A named destination that logged events are sent to.
 */
public interface EventBackend {
}
