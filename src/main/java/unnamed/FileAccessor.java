package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Opens files by Uri for the proto file store: resolve(uri) gives the stream chain for the file,
 * and resolve(uri, converter) hands the file to converter (with short-circuiting, the local File).
 */
public interface FileAccessor {
    OutputStreamChain resolve(Uri uri) throws IOException;

    Object resolve(Uri uri, ShortCircuitConverter converter) throws IOException;
}
