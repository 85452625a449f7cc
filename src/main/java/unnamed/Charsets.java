package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared constants and small helpers of the message and text code: the charsets, the empty byte
 * array, a null check and the hash of a long.
 */
public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Charsets() {
    }

    /** Returns obj; throws NullPointerException naming it when it is null. */
    public static <T> T checkNotNull(T obj, String name) {
        if (obj == null) {
            throw new NullPointerException(name);
        }
        return obj;
    }

    /** The hash of a long, as Long.hashCode gives it. */
    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }
}
