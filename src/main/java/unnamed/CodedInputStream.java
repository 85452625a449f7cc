/*
 * Defines the shape of a protobuf-style reader over either a byte array or an InputStream. It
 * gives factories for both sources, zigzag and varint decoding, and a skipMessage loop that is
 * bounded by recursion depth. Subclasses supply tag reading, field skipping, limits and the typed
 * reads.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class CodedInputStream {
    /**
     * Counts how deeply skipMessage is nested in skipField calls; it is compared against
     * recursionLimit, which defaults to 100.
     */
    public int recursionDepth;
    public TagReader wrapper;
    /** The schema field reader made over this input, reused by later parses (InputReader sets it). */
    public InputReader reader;
    public int recursionLimit = 100;

    /**
     * Maps even inputs to non-negative values and odd inputs to negative ones. For example, 4
     * becomes 2 and 3 becomes -2.
     */
    public static int decodeZigZag32(int n) {
        return -(n & 1) ^ (n >>> 1);
    }

    public static long decodeZigZag64(long n) {
        return -(n & 1) ^ (n >>> 1);
    }

    public static ArrayCodedReader newInstance(byte[] buf, int offset, int length, boolean bufferIsImmutable) {
        ArrayCodedReader arrayCodedInputStream = new ArrayCodedReader(buf, offset, length, bufferIsImmutable);
        try {
            // The limit is set to the whole slice up front. A failure here is rethrown unchecked,
            // so callers do not have to handle it.
            arrayCodedInputStream.pushLimit(length);
            return arrayCodedInputStream;
        } catch (InvalidUtf8Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static CodedInputStream newStreamInstance(InputStream input) {
        if (input == null) {
            // A null stream yields a reader over an empty array, rather than a failure.
            byte[] bArr = Charsets.EMPTY_BYTE_ARRAY;
            return newInstance(bArr, 0, bArr.length, false);
        }
        return new StreamCodedInputStream(input);
    }

    /**
     * firstByte has already been read. Each further byte adds 7 bits, low bits first. For example,
     * 0xAC followed by 0x02 gives 44 | (2 << 7) = 300. Bits beyond 32 are dropped. If the stream
     * ends early, a truncated-message error is thrown.
     */
    public static int readRawVarint32(InputStream input, int firstByte) throws IOException {
        if ((firstByte & 128) == 0) {
            return firstByte;
        }
        int i = firstByte & 127;
        int i2 = 7;
        while (i2 < 32) {
            int read = input.read();
            if (read == -1) {
                throw InvalidUtf8Exception.truncatedMessage();
            }
            i |= (read & 127) << i2;
            if ((read & 128) == 0) {
                return i;
            }
            i2 += 7;
        }
        // Discard the upper bytes of a 64-bit varint
        while (i2 < 64) {
            int read2 = input.read();
            if (read2 == -1) {
                throw InvalidUtf8Exception.truncatedMessage();
            }
            if ((read2 & 128) == 0) {
                return i;
            }
            i2 += 7;
        }
        throw InvalidUtf8Exception.malformedVarint();
    }

    /**
     * Reads tags until readTag returns 0 or skipField returns false. The depth is checked before
     * each skip and restored after it, so a nested skip that goes past the limit throws instead of
     * recursing further.
     */
    public final void skipMessage() throws InvalidUtf8Exception {
        while (true) {
            int lastTag = readTag();
            if (lastTag != 0) {
                int i = this.recursionDepth;
                if (i >= this.recursionLimit) {
                    throw new InvalidUtf8Exception("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                }
                this.recursionDepth = i + 1;
                boolean keepGoing = skipField(lastTag);
                this.recursionDepth--;
                if (!keepGoing) {
                    return;
                }
            } else {
                return;
            }
        }
    }

    public abstract void checkLastTagWas(int i) throws InvalidUtf8Exception;

    public abstract int getTotalBytesRead();

    public abstract boolean isAtEnd() throws InvalidUtf8Exception;

    public abstract void popLimit(int i);

    public abstract int pushLimit(int i) throws InvalidUtf8Exception;

    public abstract boolean readBool() throws InvalidUtf8Exception;

    public abstract ByteSequence readBytes() throws InvalidUtf8Exception;

    public abstract double readDouble() throws InvalidUtf8Exception;

    public abstract int readEnum() throws InvalidUtf8Exception;

    public abstract int readFixed32() throws InvalidUtf8Exception;

    public abstract long readFixed64() throws InvalidUtf8Exception;

    public abstract float readFloat() throws InvalidUtf8Exception;

    public abstract int readInt32() throws InvalidUtf8Exception;

    public abstract long readInt64() throws InvalidUtf8Exception;

    public abstract int readLength() throws InvalidUtf8Exception;

    public abstract int readSFixed32() throws InvalidUtf8Exception;

    public abstract long readSFixed64() throws InvalidUtf8Exception;

    public abstract int readSInt32() throws InvalidUtf8Exception;

    public abstract long readSInt64() throws InvalidUtf8Exception;

    public abstract String readString() throws InvalidUtf8Exception;

    public abstract String readStringRequireUtf8() throws InvalidUtf8Exception;

    public abstract int readTag();

    public abstract int readUInt32() throws InvalidUtf8Exception;

    public abstract long readUInt64() throws InvalidUtf8Exception;

    /**
     * Returning false tells skipMessage to stop.
     */
    public abstract boolean skipField(int fieldNum) throws InvalidUtf8Exception;
}
