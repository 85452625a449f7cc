/*
 * Looks up a File for a CacheKey and writes that key's data.
 */
package unnamed;

import java.io.File;

public interface FileLocator {

    File getFile(CacheKey request);

    void write(CacheKey request, Dispatcher inputSource);
}
