/*
 * Sends whole-array reads straight to the wrapped stream instead of FilterInputStream's default,
 * which routes them through this object's three-argument read.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class DelegatingInputStream extends FilterInputStream {
    public DelegatingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        return this.in.read(bArr);
    }
}
