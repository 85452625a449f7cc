/*
 * Walks a chain of segments forward from start until it reaches one whose id is at least the
 * requested id and which is not removed, then returns that segment. Missing successors are created
 * on demand and linked with compare-and-set, so threads walking at the same time settle on one
 * successor. If a next link holds the CLOSED marker, that marker is returned instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ChannelSegments {
    public static final TokenRequest CLOSED = new TokenRequest("CLOSED", 8);

    public static final Object findSegment(ChannelSegment start, long id, BinaryAction createSegment) {
        ChannelSegment current = start;

        while (true) {
            while (current.id < id || current.isRemoved()) {
                AtomicReferenceFieldUpdater nextUpdater = IntrusiveListNode.nextUpdater;
                Object next = nextUpdater.get(current);
                TokenRequest closed = CLOSED;
                if (next == closed) {
                    return closed;
                }

                ChannelSegment nextSegment = (ChannelSegment) next;
                linked: {
                    if (nextSegment == null) {
                        // A new successor gets the next consecutive id, for example 5 after
                        // segment 4.
                        nextSegment = (ChannelSegment) createSegment.invoke(current.id + 1L, current);
                        // retry the CAS while no other thread has linked a successor yet
                        do {
                            if (nextUpdater.compareAndSet(current, null, nextSegment)) {
                                // Once current has a successor, a current marked as removed can
                                // now be unlinked.
                                if (current.isRemoved()) {
                                    current.remove();
                                }
                                break linked;
                            }
                        } while (nextUpdater.get(current) == null);
                        // Another thread linked a successor first, so the segment built here is
                        // dropped and the loop re-reads next from the same current.
                        continue;
                    }
                }

                current = nextSegment;
            }

            return current;
        }
    }
}
