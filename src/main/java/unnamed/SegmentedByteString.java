/*
 * Presents bytes spread over several arrays as one ByteString without joining them. The directory
 * maps each logical offset to a segment and to a position inside that segment's array, and
 * findSegmentIndex picks the segment for an offset. The range loops then walk forward segment by
 * segment, clipping each step at the segment's end. Operations that need contiguous bytes, such as
 * base64, toString and lowercasing, flatten into a new array and delegate to a plain ByteString.
 */
package unnamed;

public final class SegmentedByteString extends ByteString {
    /**
     * An inner array may hold more bytes than this string uses; only the slice that the directory
     * describes counts.
     */
    public final transient byte[][] segments;

    // Cumulative end offset of each segment, followed by each segment's start position in its array.
    public final transient int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The base class gets the empty array, so the overrides here read bytes from segments
        // rather than from the inherited data.
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public String base64() {
        ByteString copy = new ByteString(flatten());
        return copy.base64();
    }

    @Override
    public byte[] toByteArray() {
        return flatten();
    }

    @Override
    public byte getByte(int pos) {
        byte[][] segments = this.segments;
        int lastSegment = segments.length - 1;
        int[] directory = this.directory;
        // Rejects any pos outside 0..size-1, where size is the last cumulative end offset.
        Logger5.checkOffsetAndCount(directory[lastSegment], pos, 1L);
        int segment = GlanceUtils.findSegmentIndex(this, pos);
        int segmentOffset;
        if (segment == 0) {
            segmentOffset = 0;
        } else {
            segmentOffset = directory[segment - 1];
        }

        // Example: segment lengths 3 and 5 give directory [3, 8, p0, p1]; pos 4 lands in segment 1
        // with segmentOffset 3, so the byte read is segments[1][p1 + 1].
        int segmentPos = directory[segment + segments.length];
        byte[] data = segments[segment];
        int relativePos = pos - segmentOffset;
        return data[relativePos + segmentPos];
    }

    @Override
    public boolean rangeEquals(int offset, int otherOffset, int byteCount, byte[] other) {
        // Out-of-range offsets or counts return false instead of throwing.
        if (offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            // From here on, byteCount is the exclusive end offset in this string.
            byteCount += offset;
            int segment = GlanceUtils.findSegmentIndex(this, offset);

            while (offset < byteCount) {
                int segmentOffset;
                if (segment == 0) {
                    segmentOffset = 0;
                } else {
                    segmentOffset = this.directory[segment - 1];
                }

                int segmentSize = this.directory[segment] - segmentOffset;
                int segmentPos = this.directory[this.segments.length + segment];
                // Bytes compared in this segment run up to the end offset or the segment's end,
                // whichever comes first.
                int count = Math.min(byteCount, segmentSize + segmentOffset) - offset;
                int start = offset - segmentOffset + segmentPos;
                byte[] data = this.segments[segment];
                int index = 0;

                while (index < count) {
                    if (data[start + index] != other[index + otherOffset]) {
                        return false;
                    }

                    ++index;
                }

                otherOffset += count;
                offset += count;
                ++segment;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ByteString) {
            ByteString otherString = (ByteString) object;
            // Sizes must match first; then the full length is compared segment by segment.
            if (otherString.size() == this.size() && this.prefixEquals(otherString, this.size())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean prefixEquals(ByteString other, int byteCount) {
        // A prefix longer than this string can't match.
        if (this.size() - byteCount < 0) {
            return false;
        } else {
            int segment = GlanceUtils.findSegmentIndex(this, 0);
            int otherOffset = 0;
            int offset = 0;

            while (offset < byteCount) {
                int segmentOffset;
                if (segment == 0) {
                    segmentOffset = 0;
                } else {
                    segmentOffset = this.directory[segment - 1];
                }

                int segmentSize = this.directory[segment] - segmentOffset;
                int segmentPos = this.directory[this.segments.length + segment];
                int count = Math.min(byteCount, segmentSize + segmentOffset) - offset;
                // Roles swap here: the other string compares its own range against this segment's
                // slice, so it need not be segmented itself.
                if (!other.rangeEquals(otherOffset, offset - segmentOffset + segmentPos, count, this.segments[segment])) {
                    return false;
                }

                otherOffset += count;
                offset += count;
                ++segment;
            }

            return true;
        }
    }

    @Override
    public ByteString toAsciiLowercase() {
        ByteString copy = new ByteString(flatten());
        return copy.toAsciiLowercase();
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed, so a real hash of zero is recomputed on each
        // call.
        int cached = this.cachedHashCode;
        if (cached != 0) {
            return cached;
        } else {
            byte[][] segments = this.segments;
            int segmentCount = segments.length;
            int segment = 0;
            int result = 1;
            int segmentOffset = 0;

            while (segment < segmentCount) {
                int pos = this.directory[segmentCount + segment];
                int nextSegmentOffset = this.directory[segment];
                byte[] data = segments[segment];
                int limit = nextSegmentOffset - segmentOffset + pos;

                for (; pos < limit; pos++) {
                    // Same 31-multiplier fold as Arrays.hashCode over the flattened bytes, so how
                    // the bytes are split into segments doesn't change the result.
                    result = result * 31 + data[pos];
                }

                segment++;
                segmentOffset = nextSegmentOffset;
            }

            this.cachedHashCode = result;
            return result;
        }
    }

    @Override
    public void write(Buffer2 buffer, int byteCount) {
        int segment = GlanceUtils.findSegmentIndex(this, 0);
        int offset = 0;

        // Writes the first byteCount bytes; no bounds check is made here, so byteCount must not
        // exceed size().
        while (offset < byteCount) {
            int segmentOffset;
            if (segment == 0) {
                segmentOffset = 0;
            } else {
                segmentOffset = this.directory[segment - 1];
            }

            int segmentSize = this.directory[segment] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + segment];
            int count = Math.min(byteCount, segmentSize + segmentOffset) - offset;
            int start = offset - segmentOffset + segmentPos;
            // The new buffer segment points into this segment's array instead of copying its
            // bytes.
            BufferSegment buffer2Segment = new BufferSegment(this.segments[segment], start, start + count, true);
            // The buffer keeps a circular list: an empty buffer gets a one-node ring, and
            // otherwise the node goes after the tail, which is head.prev.
            if (buffer.head == null) {
                buffer2Segment.prev = buffer2Segment;
                buffer2Segment.next = buffer2Segment;
                buffer.head = buffer2Segment;
            } else {
                BufferSegment tail = buffer.head.prev;
                tail.push(buffer2Segment);
            }

            offset += count;
            ++segment;
        }

        // The buffer size grows once by the whole count, after all nodes are linked.
        buffer.size += (long) byteCount;
    }

    public final byte[] flatten() {
        // Allocates one array of size() bytes and copies each segment's slice into it in order.
        byte[] result = new byte[this.size()];
        byte[][] segments = this.segments;
        int segmentCount = segments.length;
        int resultPos = 0;
        int segment = 0;

        for (int segmentOffset = 0; segment < segmentCount; ++segment) {
            int segmentPos = this.directory[segmentCount + segment];
            int nextSegmentOffset = this.directory[segment];
            byte[] data = segments[segment];
            int segmentSize = nextSegmentOffset - segmentOffset;
            System.arraycopy(data, segmentPos, result, resultPos, segmentSize);
            segmentOffset = nextSegmentOffset;
            resultPos += segmentSize;
        }

        return result;
    }

    @Override
    public String toString() {
        ByteString copy = new ByteString(flatten());
        return copy.toString();
    }

    @Override
    public int size() {
        // The last cumulative end offset is the total length.
        return this.directory[this.segments.length - 1];
    }

    /**
     * Serialization writes a flat ByteString, because segments and directory are transient.
     */
    private Object writeReplace() {
        return new ByteString(flatten());
    }
}
