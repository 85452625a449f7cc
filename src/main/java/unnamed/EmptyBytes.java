/*
 * Shared constant byte arrays: one empty, one holding a single zero.
 */
package unnamed;

public abstract class EmptyBytes implements ByteCodec {

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[] SINGLE_ZERO_BYTE = new byte[]{ 0 };
}
