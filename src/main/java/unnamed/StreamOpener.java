package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/** Opens a file as the data of a load, of type getDataClass, and closes that data afterwards. */
public interface StreamOpener {
    Object read(File file) throws FileNotFoundException;

    void write(Object data);

    Class getDataClass();
}
