package unnamed;

/**
 * A part of ServiceComponent: the service's state. The component only hands it on.
 */
public final class ServiceState {
}
