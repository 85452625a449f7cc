package unnamed;

/**
 * The link an output-stream chain ends in (the backend its streams write to).
 */
public interface ChainLink {
    /** Whether the backend holds a file at uri (a read that found none tells a missing file apart). */
    boolean exists(android.net.Uri uri) throws java.io.IOException;

    /** Opens the file at uri for reading. */
    LocalFileStream open(android.net.Uri uri) throws java.io.IOException;

    /** Opens the file at uri for writing, replacing what it held. */
    java.io.OutputStream openForWrite(android.net.Uri uri) throws java.io.IOException;

    /** Moves the file at from to to, over any file there. */
    void rename(android.net.Uri from, android.net.Uri to) throws java.io.IOException;

    void delete(android.net.Uri uri) throws java.io.IOException;
}
