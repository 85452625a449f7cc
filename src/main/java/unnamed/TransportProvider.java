package unnamed;

/**
 * Provides an instance on demand; implementations decide whether it is created once or each time.
 */
public interface TransportProvider {
    Object get();
}
