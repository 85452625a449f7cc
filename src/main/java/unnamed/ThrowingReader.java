/*
 * Reader stub whose read and close throw AssertionError whenever called.
 */
package unnamed;

import java.io.Reader;

public final class ThrowingReader extends Reader {
    public final int read(char[] cArr, int i, int i2) {
        throw new AssertionError();
    }

    public final void close() {
        throw new AssertionError();
    }
}
