/*
 * Node of a doubly linked list whose next and prev links are changed atomically through field
 * updaters, so threads can unlink nodes concurrently without locks. A next link holding
 * ChannelSegments.CLOSED reads as null and marks the tail, and the constructor sets prev to the
 * given segment. Subclasses decide through isRemoved which nodes are logically gone, and remove
 * splices the list around them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class IntrusiveListNode {
  public static final AtomicReferenceFieldUpdater nextUpdater =
      AtomicReferenceFieldUpdater.newUpdater(
          IntrusiveListNode.class, Object.class, "_next$volatile");
  public static final AtomicReferenceFieldUpdater prevUpdater =
      AtomicReferenceFieldUpdater.newUpdater(
          IntrusiveListNode.class, Object.class, "_prev$volatile");
  private volatile Object _next$volatile;
  private volatile Object _prev$volatile;

  public IntrusiveListNode(Segment segment) {
    this._prev$volatile = segment;
  }

  public final void clearPrev() {
    prevUpdater.set(this, null);
  }

  public final IntrusiveListNode getNext() {
    Object object = nextUpdater.get(this);
    if (object == ChannelSegments.CLOSED) {
      return null;
    }
    return (IntrusiveListNode) object;
  }

  public abstract boolean isRemoved();

  // Unlinks this node by joining its nearest live neighbours; the tail node is never unlinked.
  public final void remove() {
    if (getNext() == null) {
      return;
    }
    retry:
    while (true) {
      AtomicReferenceFieldUpdater prevRef = IntrusiveListNode.prevUpdater;
      IntrusiveListNode prev;
      // Walks back past removed predecessors to the first live one or null, and forward past
      // removed successors but never beyond the tail.
      for (prev = (IntrusiveListNode) prevRef.get(this);
          prev != null && prev.isRemoved();
          prev = (IntrusiveListNode) prevRef.get(prev)) {}
      IntrusiveListNode next = getNext();
      IntrusiveListNode afterNext;
      for (; next.isRemoved(); next = afterNext) {
        afterNext = next.getNext();
        if (afterNext == null) {
          break;
        }
      }
      while (true) {
        Object oldPrev = prevRef.get(next);
        // A next whose prev is already null keeps it null, so the head gains no predecessor.
        IntrusiveListNode newPrev = (IntrusiveListNode) oldPrev == null ? null : prev;
        do {
          // After next's prev is swung, prev's next is set to next. If either neighbour was
          // removed meanwhile, the whole splice is retried, and a failed compare-and-set re-reads
          // next's prev.
          if (prevRef.compareAndSet(next, oldPrev, newPrev)) {
            if (prev != null) {
              nextUpdater.set(prev, next);
            }
            if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
              continue retry;
            }
            return;
          }
        } while (prevRef.get(next) == oldPrev);
      }
    }
  }
}
