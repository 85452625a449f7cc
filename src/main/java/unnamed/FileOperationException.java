package unnamed;

import java.io.IOException;

/** A file operation that the storage backend can't carry out. */
public final class FileOperationException extends IOException {
    public FileOperationException(String message) {
        super(message);
    }
}
