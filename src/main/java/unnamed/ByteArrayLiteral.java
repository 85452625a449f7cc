/*
 * Holds a byte array as a literal value; the getClass call throws on a null array before the
 * reference is stored.
 */
package unnamed;

import java.io.Serializable;

public final class ByteArrayLiteral extends LiteralValue implements Serializable {
    private static final long serialVersionUID = 0;
    public final byte[] bytes;

    public ByteArrayLiteral(byte[] bytes) {
        super(0);
        bytes.getClass();
        this.bytes = bytes;
    }
}
