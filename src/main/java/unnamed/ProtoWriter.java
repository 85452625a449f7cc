package unnamed;

import java.io.IOException;

/**
 * Writes protocol buffer fields (a tag, then the value in its wire format) to its output. The
 * static helpers give the encoded size of a tag and of a varint.
 */
public interface ProtoWriter {
    void writeTag(int fieldNumber, int wireType);

    void writeUInt64(int fieldNumber, long value);

    void writeFixed64(int fieldNumber, long value);

    void writeFixed32(int fieldNumber, int value);

    void writeBytes(int fieldNumber, ByteSequence value);

    void writeGroup(int fieldNumber, Object value, ProtoSchema schema) throws IOException;

    /** Bytes of the varint of a tag (field number and wire type already combined). */
    static int tagSize(int tag) {
        return varintSize(tag & 0xFFFFFFFFL);
    }

    /** Bytes of value as a varint: 7 bits a byte, 1 to 10 bytes. */
    static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0L) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
