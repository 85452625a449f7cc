package unnamed;

import java.io.IOException;

/**
 * Base of the protobuf wire encoders (OutputStreamEncoder writes to a stream through a buffer):
 * tags, varints, fixed-width values, strings, bytes and nested messages. wrapper is the field
 * writer built over this encoder, when one has been.
 */
public abstract class CodedEncoder {
    /** No direct memory access here: encoders store each byte through the array. */
    public static final boolean unsafeArrays = false;

    public Object wrapper;

    /** Bytes an unsigned varint of this value takes: 1 for 0..127, up to 5. */
    public static int computeVarint32Size(int value) {
        if ((value & ~0x7F) == 0) {
            return 1;
        }
        if ((value & ~0x3FFF) == 0) {
            return 2;
        }
        if ((value & ~0x1FFFFF) == 0) {
            return 3;
        }
        if ((value & ~0xFFFFFFF) == 0) {
            return 4;
        }
        return 5;
    }

    public abstract void writeRawBytes(byte[] value, int offset, int length) throws IOException;

    public abstract void writeTag(int fieldNumber, int wireType) throws IOException;

    public abstract void writeInt32Field(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32Field(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32Field(int fieldNumber, int value) throws IOException;

    public abstract void writeInt64Field(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64Field(int fieldNumber, long value) throws IOException;

    public abstract void writeBoolField(int fieldNumber, boolean value) throws IOException;

    public abstract void writeStringField(int fieldNumber, String value) throws IOException;

    public abstract void writeMessageField(int fieldNumber, SerializableMessage value) throws IOException;

    public abstract void writeMessageNoTag(SerializableMessage value) throws IOException;

    /** The byte count, then that many bytes of value (no tag). */
    public abstract void writeByteArrayField(int length, byte[] value) throws IOException;

    public abstract void writeLazyMessageNoTag(GeneratedMessage2 value) throws IOException;

    public abstract void writeRawByte(byte value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeRawVarint32(int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeRawVarint64(long value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeStringNoTag(String value) throws IOException;
}
