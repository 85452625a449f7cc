package unnamed;

/**
 * A small pool of the 8 KiB buffer segments (TimeoutSink hands back the segments it drains;
 * Buffer2 takes its new ones here). Only owned, unshared segments are kept, up to 64 KiB in all.
 */
public final class SegmentRecycler {
    private static final int MAX_SEGMENTS = 8;
    private static BufferSegment next;
    private static int count;

    private SegmentRecycler() {
    }

    public static BufferSegment take() {
        synchronized (SegmentRecycler.class) {
            BufferSegment segment = next;
            if (segment == null) {
                return new BufferSegment();
            }
            next = segment.next;
            segment.next = null;
            count--;
            return segment;
        }
    }

    public static void recycle(BufferSegment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        if (segment.shared || !segment.owner) {
            return;
        }
        synchronized (SegmentRecycler.class) {
            if (count >= MAX_SEGMENTS) {
                return;
            }
            segment.pos = 0;
            segment.limit = 0;
            segment.next = next;
            next = segment;
            count++;
        }
    }
}
