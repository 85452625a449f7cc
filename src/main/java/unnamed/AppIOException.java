/*
 * An IOException with a public recoverable flag, which neither constructor sets, so it starts
 * false.
 */
package unnamed;

import java.io.IOException;

public class AppIOException extends IOException {
    public boolean recoverable;

    public AppIOException(String str) {
        super(str);
    }

    public AppIOException(String str, Throwable th) {
        super(str, th);
    }
}
