package unnamed;

import java.io.IOException;

/**
 * Writes protobuf fields by number and wire type (the writer an unknown-field set writes itself
 * to), with the static sizes of what it writes.
 */
public abstract class WireWriter {

    public static int tagSize(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }

    public static int varint64Size(long value) {
        return CodedOutputStream.computeVarint64Size(value);
    }

    /** Tag, length and the bytes of a length-delimited field. */
    public static int bytesFieldSize(int fieldNumber, ByteBlock value) {
        int length = value.length();
        return tagSize(fieldNumber) + CodedOutputStream.computeVarint32Size(length) + length;
    }

    public abstract void writeTag(int fieldNumber, int wireType) throws IOException;

    public abstract void writeVarint64(int fieldNumber, long value) throws IOException;

    public abstract void writeBytes(int fieldNumber, ByteBlock value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;
}
