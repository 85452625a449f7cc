package unnamed;

import java.io.File;

/**
 * A stream backed by a local file, so a converter can hand on the file itself instead of
 * piping the stream's bytes.
 */
public interface FileProvider2 {
    File getFile();

    /** The converted form of the stream: its file. */
    default Object convert() {
        return getFile();
    }
}
