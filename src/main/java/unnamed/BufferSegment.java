/*
 * Represents a fixed 8192-byte chunk of a buffer linked into a circular doubly linked list: push
 * inserts a segment right after this one, pop unlinks this one and returns its successor, and
 * share hands out a non-owning view of the same array. writeTo moves bytes from this segment's
 * read position into an owning sink, compacting the sink first when the bytes would not fit after
 * its limit.
 */
package unnamed;

public final class BufferSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Set once another segment views the same array; a shared sink is then never compacted, since
     * moving bytes would change what the views read.
     */
    public boolean shared;
    public final boolean owner;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        super();
        data.getClass();

        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    public final BufferSegment pop() {
        // null means this was the only segment in the ring.
        BufferSegment result = this.next == this ? null : this.next;
        BufferSegment prevSegment = this.prev;
        prevSegment.getClass();
        prevSegment.next = this.next;
        BufferSegment nextSegment = this.next;
        nextSegment.getClass();
        nextSegment.prev = this.prev;
        this.next = null;
        this.prev = null;

        return result;
    }

    public final void push(BufferSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        BufferSegment nextSegment = this.next;
        nextSegment.getClass();
        nextSegment.prev = segment;
        this.next = segment;
    }

    public final BufferSegment share() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(BufferSegment sink, int byteCount) {
        sink.getClass();

        byte[] data = sink.data;
        if(!sink.owner) {
            Logger3.fail("only owner can write");
            return;
        }

        int limit = sink.limit;
        // For example, sink pos 3000, limit 8000 and 1000 incoming bytes: 9000 exceeds 8192 but
        // the 6000 live bytes fit, so 5000 bytes move to the front and the new bytes land at 5000.
        if(limit + byteCount > 8192) {
            if(sink.shared) {
                ErrorReporter.fail();
                return;
            }

            int newLimit = limit + byteCount;
            int sinkPos = sink.pos;
            if(newLimit - sinkPos > 8192) {
                ErrorReporter.fail();
                return;
            }

            System.arraycopy(data, sinkPos, data, 0, limit - sinkPos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(this.data, this.pos, data, sink.limit, byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
