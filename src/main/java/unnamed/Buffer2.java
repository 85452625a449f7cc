package unnamed;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A growable byte queue held in a circular list of 8192-byte {@link BufferSegment}s. Bytes are
 * written at the tail and read from the head; moving bytes between buffers hands over whole
 * segments where it can instead of copying them.
 */
public class Buffer2 implements Cloneable {
    private static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    public BufferSegment head;
    public long size;

    public final boolean exhausted() {
        return size == 0L;
    }

    /**
     * Bytes that fill whole segments. A sink that emits only these keeps the partly filled tail
     * for later writes.
     */
    public final long completeSegmentByteCount() {
        long result = size;
        if (result == 0L) {
            return 0L;
        }
        BufferSegment tail = head.prev;
        if (tail.limit < 8192 && tail.owner) {
            result -= tail.limit - tail.pos;
        }
        return result;
    }

    /** Returns a tail segment with room for at least minimumCapacity bytes, adding one if needed. */
    public final BufferSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > 8192) {
            throw new IllegalArgumentException("unexpected capacity: " + minimumCapacity);
        }
        if (head == null) {
            BufferSegment segment = SegmentRecycler.take();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        BufferSegment tail = head.prev;
        if (tail.limit + minimumCapacity > 8192 || !tail.owner || tail.shared) {
            BufferSegment segment = SegmentRecycler.take();
            tail.push(segment);
            return segment;
        }
        return tail;
    }

    public final Buffer2 write(byte[] source) {
        return write(source, 0, source.length);
    }

    public final Buffer2 write(byte[] source, int offset, int byteCount) {
        checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, 8192 - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public final Buffer2 write(ByteString byteString) {
        byteString.write(this, byteString.size());
        return this;
    }

    /** Drains source into this buffer; returns the number of bytes taken. */
    public final int write(ByteBuffer source) {
        int byteCount = source.remaining();
        int remaining = byteCount;
        while (remaining > 0) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(remaining, 8192 - tail.limit);
            source.get(tail.data, tail.limit, toCopy);
            remaining -= toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return byteCount;
    }

    /**
     * Moves byteCount bytes from the head of source to the tail of this buffer. Whole segments
     * change lists; a partial head segment is split or its bytes are copied into our tail.
     */
    public final void write2(Buffer2 source, long byteCount) {
        if (source == this) {
            throw new IllegalArgumentException("source == this");
        }
        checkOffsetAndCount(source.size, 0L, byteCount);
        while (byteCount > 0L) {
            BufferSegment sourceHead = source.head;
            if (byteCount < sourceHead.limit - sourceHead.pos) {
                BufferSegment tail = head != null ? head.prev : null;
                if (tail != null && tail.owner
                        && byteCount + tail.limit - (tail.shared ? 0 : tail.pos) <= 8192) {
                    sourceHead.writeTo(tail, (int) byteCount);
                    source.size -= byteCount;
                    size += byteCount;
                    return;
                }
                source.head = split(sourceHead, (int) byteCount);
                sourceHead = source.head;
            }
            long movedByteCount = sourceHead.limit - sourceHead.pos;
            source.head = sourceHead.pop();
            if (head == null) {
                head = sourceHead;
                sourceHead.next = sourceHead;
                sourceHead.prev = sourceHead;
            } else {
                head.prev.push(sourceHead);
            }
            source.size -= movedByteCount;
            size += movedByteCount;
            byteCount -= movedByteCount;
        }
    }

    /**
     * Splits segment in two: the returned segment holds its first byteCount bytes and is linked
     * before it, which keeps the rest.
     */
    private static BufferSegment split(BufferSegment segment, int byteCount) {
        BufferSegment prefix;
        if (byteCount >= 1024) {
            prefix = segment.share();
        } else {
            prefix = SegmentRecycler.take();
            System.arraycopy(segment.data, segment.pos, prefix.data, 0, byteCount);
        }
        prefix.limit = prefix.pos + byteCount;
        segment.pos += byteCount;
        if (segment.prev == segment) {
            prefix.next = segment;
            prefix.prev = segment;
            segment.next = prefix;
            segment.prev = prefix;
        } else {
            segment.prev.push(prefix);
        }
        return prefix;
    }

    /** Moves every byte of source here; returns how many moved. */
    public final long writeAll(Buffer2 source) {
        long byteCount = source.size;
        if (byteCount > 0L) {
            write2(source, byteCount);
        }
        return byteCount;
    }

    /** Source-style read: moves up to byteCount bytes into sink, or returns -1 when empty. */
    public long read(Buffer2 sink, long byteCount) {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (size == 0L) {
            return -1L;
        }
        long moved = Math.min(byteCount, size);
        sink.write2(this, moved);
        return moved;
    }

    public final Buffer2 writeByte(int b) {
        BufferSegment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size += 1L;
        return this;
    }

    public final Buffer2 writeShort(int s) {
        BufferSegment tail = writableSegment(2);
        byte[] data = tail.data;
        int limit = tail.limit;
        data[limit++] = (byte) (s >>> 8);
        data[limit++] = (byte) s;
        tail.limit = limit;
        size += 2L;
        return this;
    }

    public final Buffer2 writeInt(int i) {
        BufferSegment tail = writableSegment(4);
        byte[] data = tail.data;
        int limit = tail.limit;
        data[limit++] = (byte) (i >>> 24);
        data[limit++] = (byte) (i >>> 16);
        data[limit++] = (byte) (i >>> 8);
        data[limit++] = (byte) i;
        tail.limit = limit;
        size += 4L;
        return this;
    }

    public final Buffer2 writeLong(long v) {
        writeInt((int) (v >>> 32));
        return writeInt((int) v);
    }

    /** Writes v in base 10 as ASCII, with a leading '-' when negative. */
    public final Buffer2 writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    /** Writes v in lowercase base 16 as ASCII, without leading zeros (two's complement if negative). */
    public final Buffer2 writeHexadecimalLong(long v) {
        if (v == 0L) {
            return writeByte('0');
        }
        int width = (64 - Long.numberOfLeadingZeros(v) + 3) / 4;
        for (int shift = (width - 1) * 4; shift >= 0; shift -= 4) {
            writeByte(HEX_DIGITS[(int) ((v >>> shift) & 15L)]);
        }
        return this;
    }

    public final Buffer2 writeUtf8(String string) {
        return writeUtf8Range(0, string, string.length());
    }

    /** Writes the characters of string from beginIndex (inclusive) to endIndex (exclusive) as UTF-8. */
    public final Buffer2 writeUtf8Range(int beginIndex, String string, int endIndex) {
        if (beginIndex < 0 || endIndex < beginIndex || endIndex > string.length()) {
            throw new IndexOutOfBoundsException("beginIndex=" + beginIndex + " endIndex=" + endIndex + " length=" + string.length());
        }
        byte[] bytes = string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public final Buffer2 writeUtf8CodePoint(int codePoint) {
        if (codePoint < 0x80) {
            writeByte(codePoint);
        } else if (codePoint < 0x800) {
            writeByte(0xc0 | codePoint >> 6);
            writeByte(0x80 | codePoint & 0x3f);
        } else if (codePoint < 0x10000) {
            if (codePoint >= 0xd800 && codePoint <= 0xdfff) {
                // A lone surrogate cannot be encoded.
                writeByte('?');
            } else {
                writeByte(0xe0 | codePoint >> 12);
                writeByte(0x80 | codePoint >> 6 & 0x3f);
                writeByte(0x80 | codePoint & 0x3f);
            }
        } else if (codePoint <= 0x10ffff) {
            writeByte(0xf0 | codePoint >> 18);
            writeByte(0x80 | codePoint >> 12 & 0x3f);
            writeByte(0x80 | codePoint >> 6 & 0x3f);
            writeByte(0x80 | codePoint & 0x3f);
        } else {
            throw new IllegalArgumentException("Unexpected code point: 0x" + Integer.toHexString(codePoint));
        }
        return this;
    }

    public final byte getByte(long pos) {
        checkOffsetAndCount(size, pos, 1L);
        BufferSegment segment = head;
        while (true) {
            int count = segment.limit - segment.pos;
            if (pos < count) {
                return segment.data[segment.pos + (int) pos];
            }
            pos -= count;
            segment = segment.next;
        }
    }

    public final byte readByte() {
        if (size == 0L) {
            throw new IllegalStateException("buffer is empty");
        }
        BufferSegment segment = head;
        byte b = segment.data[segment.pos++];
        size -= 1L;
        if (segment.pos == segment.limit) {
            head = segment.pop();
        }
        return b;
    }

    public final short readShort() {
        require(2L);
        return (short) ((readByte() & 0xff) << 8 | (readByte() & 0xff));
    }

    public final int readInt() {
        require(4L);
        return (readByte() & 0xff) << 24 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 8 | (readByte() & 0xff);
    }

    /** Throws EOFException (unchecked here, as the buffer is memory) if fewer bytes are held. */
    public final void require(long byteCount) {
        if (size < byteCount) {
            throw Buffer2.<RuntimeException>sneakyThrow(new EOFException());
        }
    }

    /** Removes byteCount bytes from the head and returns them; throws if fewer are buffered. */
    public final byte[] readByteArray(long byteCount) {
        if (byteCount < 0L || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        require(byteCount);
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            BufferSegment segment = head;
            int toCopy = Math.min(result.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, result, offset, toCopy);
            offset += toCopy;
            segment.pos += toCopy;
            size -= toCopy;
            if (segment.pos == segment.limit) {
                head = segment.pop();
            }
        }
        return result;
    }

    public final byte[] readByteArray() {
        return readByteArray(size);
    }

    public final ByteString readByteString(long byteCount) {
        return new ByteString(readByteArray(byteCount));
    }

    public final ByteString readByteString() {
        return new ByteString(readByteArray());
    }

    public final String readUtf8(long byteCount) {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    public final String readUtf8() {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    /** Discards byteCount bytes from the head; throws if fewer are buffered. */
    public final void skip(long byteCount) {
        while (byteCount > 0L) {
            if (head == null) {
                throw Buffer2.<RuntimeException>sneakyThrow(new EOFException());
            }
            int toSkip = (int) Math.min(byteCount, head.limit - head.pos);
            size -= toSkip;
            byteCount -= toSkip;
            head.pos += toSkip;
            if (head.pos == head.limit) {
                head = head.pop();
            }
        }
    }

    public final void clear() {
        head = null;
        size = 0L;
    }

    /** Copies byteCount bytes starting at offset into out, leaving this buffer unchanged. */
    public final Buffer2 copyTo(Buffer2 out, long offset, long byteCount) {
        checkOffsetAndCount(size, offset, byteCount);
        BufferSegment segment = head;
        while (byteCount > 0L) {
            int count = segment.limit - segment.pos;
            if (offset >= count) {
                offset -= count;
            } else {
                int start = segment.pos + (int) offset;
                int toCopy = (int) Math.min(byteCount, segment.limit - start);
                out.write(segment.data, start, toCopy);
                byteCount -= toCopy;
                offset = 0L;
            }
            segment = segment.next;
        }
        return this;
    }

    @Override
    public Buffer2 clone() {
        Buffer2 result = new Buffer2();
        if (size > 0L) {
            copyTo(result, 0L, size);
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Buffer2) || ((Buffer2) other).size != size) {
            return false;
        }
        Buffer2 that = (Buffer2) other;
        for (long i = 0L; i < size; i++) {
            if (getByte(i) != that.getByte(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        BufferSegment segment = head;
        if (segment == null) {
            return 0;
        }
        do {
            for (int i = segment.pos; i < segment.limit; i++) {
                result = 31 * result + segment.data[i];
            }
            segment = segment.next;
        } while (segment != head);
        return result;
    }

    @Override
    public String toString() {
        if (size == 0L) {
            return "[size=0]";
        }
        StringBuilder hex = new StringBuilder();
        long shown = Math.min(size, 64L);
        for (long i = 0L; i < shown; i++) {
            int b = getByte(i) & 0xff;
            hex.append((char) HEX_DIGITS[b >> 4]).append((char) HEX_DIGITS[b & 15]);
        }
        return "[size=" + size + " hex=" + hex + (size > 64L ? "…]" : "]");
    }

    private static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
