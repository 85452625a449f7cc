package unnamed;

/**
 * The link an output-stream chain ends in (the backend its streams write to).
 */
public interface ChainLink {
    /** Whether the backend holds a file at uri (a read that found none tells a missing file apart). */
    boolean exists(android.net.Uri uri) throws java.io.IOException;

    /** Opens the file at uri for reading. */
    LocalFileStream open(android.net.Uri uri) throws java.io.IOException;
}
