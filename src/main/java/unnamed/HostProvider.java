package unnamed;

/**
 * The host that a loader works for.
 */
public interface HostProvider {
}
