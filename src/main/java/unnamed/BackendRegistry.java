package unnamed;

/**
 * Finds the backend that uploads events for a backend name.
 */
public interface BackendRegistry {
    EventBackend get(String backendName);
}
