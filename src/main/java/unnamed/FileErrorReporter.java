package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Fails a file operation (move, delete, mkdirs) that could not be done, naming the file. */
public final class FileErrorReporter {
    private FileErrorReporter() {
    }

    public static void reportFailure(Object file, String message) {
        throw new UncheckedIOException(new IOException(message + file));
    }
}
