package unnamed;

import java.io.IOException;

/**
 * Field-by-field reader over a CodedInputStream, as TaskDispatcher.parseUnknownField walks an
 * unknown field or group: tag holds the last tag read (field number << 3 | wire type).
 */
public final class TagReader {
    /** nextTag's answer at the end of the input. */
    public static final int READ_DONE = Integer.MAX_VALUE;

    public final CodedInputStream source;
    public int tag;

    public TagReader(CodedInputStream source) {
        this.source = source;
    }

    /** Reads the next tag; gives its field number, or READ_DONE when the input has ended. */
    public int nextTag() {
        this.tag = this.source.readTag();
        if (this.tag == 0) {
            return READ_DONE;
        }
        return this.tag >>> 3;
    }

    /** The last tag must have the given wire type before its value is read. */
    public void checkWireType(int wireType) throws IOException {
        if ((this.tag & 7) != wireType) {
            throw new InvalidDataException("Protocol message tag had invalid wire type.");
        }
    }

    /** A length-delimited value: the bytes of the field the last tag announced. */
    public ByteBlock readBytes() throws IOException {
        checkWireType(2);
        ByteSequence bytes = this.source.readBytes();
        int size = bytes.size();
        if (size == 0) {
            return ByteBlock.EMPTY;
        }
        byte[] copy = new byte[size];
        bytes.copyTo(0, 0, size, copy);
        return new ByteBlock(copy);
    }
}
