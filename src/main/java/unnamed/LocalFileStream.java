/*
 * Wraps a FileInputStream and also reports the File it was opened from, for FileProvider2 callers.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

public final class LocalFileStream extends DelegatingInputStream implements FileProvider2 {

    public final File file;

    public LocalFileStream(FileInputStream fis, File sourceFile) {
        super(fis);
        this.file = sourceFile;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
