package unnamed;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Stand-in for the Phenotype flags blob's (not served) metadata message: nothing here reads its
 * fields, so it keeps the message's bytes as read.
 */
public final class FlagsMetadata {
    public final byte[] bytes;

    public FlagsMetadata(byte[] bytes) {
        this.bytes = bytes;
    }

    public static FlagsMetadata empty() {
        return new FlagsMetadata(new byte[0]);
    }

    /** The rest of the input up to its limit (or its end). */
    public static FlagsMetadata parseFrom(CodedInputStream input, LazyInstance registry) throws IOException {
        return new FlagsMetadata(FlagsContent.readRest(input));
    }
}
