package unnamed;

/**
 * Thrown when the component dependency graph has a cycle; the message lists the components in it.
 */
public final class DependencyCycleException extends RuntimeException {
    public final int code;

    public DependencyCycleException(String message, int code) {
        super(message);
        this.code = code;
    }
}
