package unnamed;

import java.nio.ByteBuffer;

/**
 * The bytes put before a ciphertext or signature to name the key: none for raw keys, 0x01 and the
 * 4-byte big-endian key id for Tink keys, 0x00 and the id for legacy and crunchy keys.
 */
public final class OutputPrefix {
    public static final ByteString4 EMPTY = ByteString4.copyFrom(new byte[0]);

    private static final byte TINK_START_BYTE = 1;
    private static final byte LEGACY_START_BYTE = 0;

    private OutputPrefix() {
    }

    public static ByteString4 forTink(Integer id) {
        return withId(TINK_START_BYTE, id);
    }

    public static ByteString4 forCrunchy(Integer id) {
        return withId(LEGACY_START_BYTE, id);
    }

    private static ByteString4 withId(byte startByte, int id) {
        return ByteString4.copyFrom(ByteBuffer.allocate(5).put(startByte).putInt(id).array());
    }
}
