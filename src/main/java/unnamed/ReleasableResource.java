package unnamed;

/**
 * Something that holds a resource until it is released (DeferredAction3's last kind).
 */
public interface ReleasableResource {
    void release();
}
