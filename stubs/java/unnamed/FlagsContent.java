package unnamed;

import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Phenotype flags blob's (not served) content message: nothing here reads a flag
 * of it (flags read as their defaults), so it keeps the inflated message's bytes.
 */
public final class FlagsContent {
    public static final FlagsContent EMPTY = new FlagsContent(new byte[0]);
    public final byte[] bytes;

    public FlagsContent(byte[] bytes) {
        this.bytes = bytes;
    }

    public static FlagsContent read(CodedInputStream input) throws IOException {
        return new FlagsContent(readRest(input));
    }

    /** The bytes left in input, up to its limit or its end. */
    public static byte[] readRest(CodedInputStream input) throws IOException {
        int limit = input.getBytesUntilLimit();
        if (limit >= 0) {
            return input.readRawBytes(limit);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (!input.isAtEnd()) {
            out.write(input.readRawByte());
        }
        return out.toByteArray();
    }
}
