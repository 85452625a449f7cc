/*
 * An IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

public final class DecodeException4 extends IOException {
    public DecodeException4(String str) {
        super(str);
    }
}
