package unnamed;

/**
 * The EventPublisher a component gets from a restricted container (ContainerHolder.get) in place
 * of the container's own publisher: it is allowed to publish no event type.
 */
public final class RestrictedEventPublisher implements EventPublisher {
}
