package unnamed;

/**
 * A part of ServiceComponent: the service's local store. The component only hands it on.
 */
public final class ServiceStore {
}
