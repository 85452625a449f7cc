package unnamed;

/**
 * Rewinds the data of an image load so that each decode attempt reads it from the start
 * (MultiTypeHolder3 does this for a buffered InputStream).
 */
public interface DataFetcher2 {
    /** Rewinds the data and returns it, the same object each time. */
    Object getAndReset();

    /** The name the source load generator uses for getAndReset. */
    default Object rewindAndGet() {
        return getAndReset();
    }

    /** Releases what the rewinding held once the load is done. */
    void flushBuffer();
}
