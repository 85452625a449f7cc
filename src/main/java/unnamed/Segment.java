/*
 * A node in a circular doubly linked list of byte buffers; readable bytes lie between pos and
 * limit of its array. push inserts a segment before this node and pop unlinks this node. split
 * makes a second segment over the same array and marks both shared. writeTo moves n readable bytes
 * from this segment into an owner segment, shifting the target's bytes to the front first when its
 * tail lacks room.
 */
package unnamed;

import java.util.Objects;

public final class Segment {
    public final boolean owner;
    public Segment next;
    public Segment prev;
    public final byte[] data;
    public boolean shared;
    public int limit;
    public int pos;

    /**
     * Owner segments get their own 8192-byte array; only owners accept writes.
     */
    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Segments built here never own their array, so writeTo rejects them as targets.
     */
    public Segment(byte[] data, int pos, int limit, boolean shared) {
        Objects.requireNonNull(data);
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    public final Segment pop() {
        Segment segment = this.prev;
        // Returns the predecessor, or null when this node was the only one in its ring.
        Segment result = segment == this ? null : segment;
        this.next.prev = this.prev;
        this.prev.next = this.next;
        this.prev = null;
        this.next = null;
        return result;
    }

    public final void push(Segment segment) {
        Objects.requireNonNull(segment);
        // Example: in ring A<->B, A.push(C) places C between B and A, at the tail when A is the
        // head.
        segment.next = this;
        segment.prev = this.prev;
        this.prev.next = segment;
        this.prev = segment;
    }

    public final Segment split() {
        // Both segments are flagged shared, so neither may later shift the common array's bytes in
        // place.
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(Segment segment, int n) {
        Objects.requireNonNull(segment);
        byte[] byArray = segment.data;
        if (segment.owner) {
            // Example: target pos 1000, limit 8000, n 500: 8500 exceeds 8192, but 7500 fits, so
            // the 7000 bytes move to the start and the copy lands at 7000.
            if (segment.limit + n > 8192) {
                // A shared array cannot be compacted, since shifting bytes would move data another
                // segment reads by its own pos and limit.
                if (segment.shared) {
                    DebugLog.fail();
                    return;
                }
                if (segment.limit + n - segment.pos > 8192) {
                    DebugLog.fail();
                    return;
                }
                System.arraycopy(byArray, segment.pos, byArray, 0, segment.limit - segment.pos);
                segment.limit -= segment.pos;
                segment.pos = 0;
            }
            System.arraycopy(this.data, this.pos, byArray, segment.limit, n);
            segment.limit += n;
            // Advancing this.pos marks the n copied bytes as consumed from the source.
            this.pos += n;
            return;
        }
        ErrorReporter.fail("only owner can write");
    }
}
