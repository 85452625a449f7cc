/*
 * An IOException that carries only a message.
 */
package unnamed;

import java.io.IOException;

public final class TransportException extends IOException {
    public TransportException(String str) {
        super(str);
    }
}
