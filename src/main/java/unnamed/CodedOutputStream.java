/*
 * Sizes protocol buffer wire values and declares the writes that concrete streams implement. The
 * static compute methods count varint bytes, at seven payload bits per byte, and length-prefixed
 * UTF-8 strings, so a message can be sized before it is written. writeTag and writeLenientString
 * rest only on the abstract writeUInt32NoTag and writeRawBytes.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CodedOutputStream {
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
    public static final boolean useUnsafe = UnsafeAccess.unsafeArraysAvailable;
    public TaggedDelegate delegate;

    /**
     * The wire type only fills the three low bits that the shift frees, so the field number alone
     * sets the size. Field 15 gives 120, one byte; field 16 gives 128, two bytes.
     */
    public static int computeTagSize(int fieldNumber) {
        return computeVarint32Size(fieldNumber << 3);
    }

    /**
     * Each mask clears the low 7, 14, 21 or 28 bits, and a zero result means the value fits in
     * that many bits. Larger values, and every negative one, take 5 bytes. For 300 the 7-bit test
     * fails and the 14-bit test passes, giving 2.
     */
    public static int computeVarint32Size(int value) {
        if ((value & -128) == 0) {
            return 1;
        } else if ((value & -16384) == 0) {
            return 2;
        } else if (((long) (value & -2097152)) == 0L) {
            return 3;
        } else {
            return (value & -268435456) == 0 ? 4 : 5;
        }
    }

    /**
     * Negative values are written sign-extended to 64 bits, which always takes 10 bytes.
     */
    public static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeVarint32Size(value) : 10;
    }

    /**
     * The result is the prefix size plus the UTF-8 length: "héllo" gives 1 + 6 = 7. With an
     * unpaired surrogate the length comes from String.getBytes, the same encoding that
     * writeLenientString writes.
     */
    public static int computeStringSizeNoTag(String value) {
        int length = 0;

        try {
            length = Utf8Utils2.encodedUtf8Length(value);
        } catch (UnpairedSurrogateException e) {
            length = value.getBytes(Charsets.UTF_8).length;
        }

        return computeVarint32Size(length) + length;
    }

    /**
     * Past the 1-byte case and the negative case, the count starts at 2 and grows as the value
     * narrows: over 35 bits adds 4, then over 21 bits adds 2, then over 14 bits adds 1. For 2^35
     * this is 2 + 4, leaving 128, so 6.
     */
    public static int computeVarint64Size(long value) {
        if ((value & -128L) == 0L) {
            return 1;
        } else if (value < 0L) {
            return 10;
        } else {
            int size = 2;
            if ((value & -34359738368L) != 0L) {
                size += 4;
                value >>>= 28;
            }

            if ((value & -2097152L) != 0L) {
                size += 2;
                value >>>= 14;
            }

            return (value & -16384L) != 0L ? size + 1 : size;
        }
    }

    public abstract void writeMessage(int fieldNumber, ByteSequence value) throws IOException;

    public abstract void writeMessageNoTag(ByteSequence value) throws IOException;

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeBytes(int fieldNumber, byte[] value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeGroup(int fieldNumber, ContainingType value, MessageSchema3 schema) throws IOException;

    public abstract void writeGroupNoTag(ContainingType value) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeInt64NoTag(long value) throws IOException;

    public abstract void writeRawByte(byte value) throws IOException;

    public abstract void writeRawBytes(byte[] value, int offset, int length);

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    public abstract void writeStringNoTag(String value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeSInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32NoTag(int value) throws IOException;

    /** A field's tag: its number and the wire type in the low 3 bits. */
    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        // Field 1 with wire type 2 encodes as 10, one varint byte.
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    /**
     * String.getBytes replaces ill-formed characters, so the text will not round trip. An
     * IndexOutOfBoundsException from either write becomes WriteOverflowException.
     */
    public final void writeLenientString(String value, InvalidUtf16Exception cause) throws IOException {
        logger.log(Level.WARNING, "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", cause);
        byte[] bytes = value.getBytes(Charsets.UTF_8);

        try {
            this.writeUInt32NoTag(bytes.length);
            this.writeRawBytes(bytes, 0, bytes.length);
        } catch (IndexOutOfBoundsException e) {
            throw new WriteOverflowException(e);
        }
    }
}
