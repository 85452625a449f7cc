package unnamed;

/**
 * Releases a ReleasableResource; a null resource is left alone.
 */
public final class ResourceReleaser {
    private ResourceReleaser() {
    }

    public static void release(ReleasableResource resource) {
        if (resource != null) {
            resource.release();
        }
    }
}
