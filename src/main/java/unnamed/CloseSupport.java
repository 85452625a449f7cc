package unnamed;

/**
 * What the closing helpers (Logger5.closeQuietly) do with a resource of a type they cannot close:
 * they refuse it.
 */
public final class CloseSupport {
    private CloseSupport() {
    }

    public static void unsupported() {
        throw new IllegalArgumentException("Unsupported resource type: it cannot be closed");
    }
}
