/*
 * Contract for file-backed objects: create an empty one, read one from a stream, write one out.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract interface FileSerializer {

    Object newInstance();

    Object read(FileInputStream fileInputStream);

    void write(Object obj, FileOutputStream fileOutputStream) throws IOException;

}
