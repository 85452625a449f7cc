package unnamed;

/**
 * The side of the component event bus that components may publish on (see TypedRegistry).
 */
public interface EventPublisher {
}
