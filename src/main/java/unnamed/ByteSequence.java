package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An immutable run of bytes as the protocol-buffer messages hold their bytes fields (other files named it AbstractCollection2;
 * those uses now name this class). Subclasses keep the bytes in one
 * array (LiteralByteString, ByteArrayString, WrappedByteArray and their bounded views) or in two
 * halves (RopeByteString). Several members stand under two names, as the subclasses override them:
 * getCount/treeDepth, isTerminal/isBalanced, toStringWithCharset/decodeString,
 * asReadOnlyByteBuffer/asReadOnlyBuffer2, newCodedInput/getBufferStream; each first name falls
 * through to the second.
 */
public abstract class ByteSequence implements Iterable, Serializable {
    private static final long serialVersionUID = 1L;

    public static final ByteSequence EMPTY = new LiteralByteString(new byte[0]);

    // the cached hash code; 0 until computed
    public int hash;

    public abstract byte byteAt(int index);

    public abstract int size();

    public byte byteAtUnchecked(int index) {
        return byteAt(index);
    }

    public byte internalByteAt(int index) {
        return byteAt(index);
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    // ---- ranges ----

    /** The length of [start, end) within size, or IndexOutOfBoundsException. */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    public static void checkIndex(int index, int size) {
        if (((size - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            }
            throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + size);
        }
    }

    /** A copy of length bytes of bytes from offset. */
    public static ByteSequence copyOf(byte[] bytes, int offset, int length) {
        checkRange(offset, offset + length, bytes.length);
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return new LiteralByteString(copy);
    }

    public ByteSequence substring(int beginIndex, int endIndex) {
        int length = checkRange(beginIndex, endIndex, size());
        if (length == 0) {
            return EMPTY;
        }
        byte[] copy = new byte[length];
        copyTo(beginIndex, 0, length, copy);
        return new LiteralByteString(copy);
    }

    // ---- copying ----

    /** The first count bytes into target from index 0. */
    public void copyTo(int count, byte[] target) {
        copyTo(0, 0, count, target);
    }

    public void copyTo(int sourceOffset, int targetOffset, int count, byte[] target) {
        checkRange(sourceOffset, sourceOffset + count, size());
        checkRange(targetOffset, targetOffset + count, target.length);
        for (int i = 0; i < count; i++) {
            target[targetOffset + i] = byteAt(sourceOffset + i);
        }
    }

    public final byte[] toByteArray() {
        int size = size();
        byte[] result = new byte[size];
        if (size > 0) {
            copyTo(0, 0, size, result);
        }
        return result;
    }

    public ByteBuffer asReadOnlyByteBuffer() {
        return asReadOnlyBuffer2();
    }

    public ByteBuffer asReadOnlyBuffer2() {
        return ByteBuffer.wrap(toByteArray()).asReadOnlyBuffer();
    }

    public void writeTo(CodedOutputStream output) {
        byte[] bytes = toByteArray();
        output.writeRawBytes(bytes, 0, bytes.length);
    }

    public void writeTo(ByteSink output) {
        Buffer2 buffer = new Buffer2();
        buffer.write(toByteArray());
        output.write2(buffer, size());
    }

    public CodedInputStream newCodedInput() {
        return getBufferStream();
    }

    public CodedInputStream getBufferStream() {
        return CodedInputStream.newInstance(toByteArray(), 0, size(), true);
    }

    // ---- text ----

    public String toStringWithCharset(Charset charset) {
        return decodeString(charset);
    }

    public String decodeString(Charset charset) {
        return size() == 0 ? "" : new String(toByteArray(), charset);
    }

    public final String toStringUtf8() {
        return toStringWithCharset(StandardCharsets.UTF_8);
    }

    public boolean isValidUtf8() {
        return partialIsValidUtf8(0, 0, size()) == 0;
    }

    /**
     * 0 when the range, after the state of a range before it (0 = complete), is whole UTF-8; -1
     * otherwise.
     */
    public int partialIsValidUtf8(int state, int offset, int length) {
        if (state != 0) {
            return -1;
        }
        byte[] range = new byte[length];
        copyTo(offset, 0, length, range);
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        try {
            CharBuffer ignored = decoder.decode(ByteBuffer.wrap(range));
            return 0;
        } catch (CharacterCodingException e) {
            return -1;
        }
    }

    // ---- tree shape (a leaf unless a subclass says otherwise) ----

    public int getCount() {
        return treeDepth();
    }

    public int treeDepth() {
        return 0;
    }

    public boolean isTerminal() {
        return isBalanced();
    }

    public boolean isBalanced() {
        return true;
    }

    // ---- equality ----

    public int partialHash(int h, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + byteAt(i);
        }
        return h;
    }

    public int partialHash(int h, int length) {
        return partialHash(h, 0, length);
    }

    /** Same bytes as other. */
    public boolean equalsOther(ByteSequence other) {
        int size = size();
        if (other.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (byteAt(i) != other.byteAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteSequence)) {
            return false;
        }
        ByteSequence that = (ByteSequence) other;
        if (hash != 0 && that.hash != 0 && hash != that.hash) {
            return false;
        }
        return equalsOther(that);
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, 0, size);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int position;

            @Override
            public boolean hasNext() {
                return position < size();
            }

            @Override
            public Object next() {
                if (position >= size()) {
                    throw new NoSuchElementException();
                }
                return byteAt(position++);
            }
        };
    }

    @Override
    public String toString() {
        return String.format("<ByteSequence@%s size=%d>", Integer.toHexString(System.identityHashCode(this)), size());
    }
}
