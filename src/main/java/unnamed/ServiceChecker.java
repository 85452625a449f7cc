package unnamed;

/**
 * A part of ServiceComponent: the service's availability checker. The component only hands it on.
 */
public final class ServiceChecker {
}
