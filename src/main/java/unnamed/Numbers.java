package unnamed;

/** Number helpers of the proto messages: StatusMessage's mode numbers, a length-delimited field's size. */
public final class Numbers {
    private Numbers() {
    }

    /** A mode's wire number to its 1-based value (0 for an unknown number), as kind and state map theirs. */
    public static int decodeMode(int number) {
        return number >= 0 ? number + 1 : 0;
    }

    public static int encodeMode(int value) {
        return value - 1;
    }

    /** The running size plus a length-delimited field: its tag, the length as a varint, then the bytes. */
    public static int addLengthDelimited(int length, int size, int tagSize, int result) {
        return result + tagSize + ProtoWriter.varintSize(length) + size;
    }
}
