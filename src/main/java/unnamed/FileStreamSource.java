package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * An input stream over a file that still knows its file, so readers can size their buffers.
 */
public class FileStreamSource extends FileInputStream {
    public final File file;

    public FileStreamSource(File file) throws FileNotFoundException {
        super(file);
        this.file = file;
    }

    public final File getFile() {
        return this.file;
    }
}
