/*
 * Contract for writing a data object to a file, returning whether it succeeded.
 */
package unnamed;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, com.bumptech.glide.load.Options options);
}
