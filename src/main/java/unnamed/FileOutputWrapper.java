/*
 * An output stream that passes every write to the `FileOutputStream` it wraps and, through
 * `getFile`, reports the `File` that stream was opened for.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;

public final class FileOutputWrapper extends FilterOutputStream implements FileProvider2 {
   public final File file;
   public final FileOutputStream stream;

   public FileOutputWrapper(FileOutputStream stream, File file) {
      super(stream);
      this.stream = stream;
      this.file = file;
   }

   @Override
   public final File getFile() {
      return this.file;
   }
}
