package unnamed;

/**
 * A ListChangeCallback that combines successive operations of the same type into one before
 * passing them on to the wrapped callback. The last operation is held until it can no longer be
 * merged or until {@link BatchingListUpdateCallback#dispatchPending()} is called.
 */
public final class BatchingListUpdateCallback implements ListChangeCallback {

  private static final int TYPE_NONE = 0;
  private static final int TYPE_ADD = 1;
  private static final int TYPE_REMOVE = 2;
  private static final int TYPE_CHANGE = 3;

  public final ListChangeCallback delegate;

  /**
   * This is the pending operation. position and count only mean something while opType is not
   * TYPE_NONE.
   */
  public int opType = TYPE_NONE;
  public int position = -1;
  public int count = -1;
  public Object payload = null;

  public BatchingListUpdateCallback(ListChangeCallback listUpdateCallback) {
    this.delegate = listUpdateCallback;
  }

  /**
   * BatchingListUpdateCallback holds onto the last event to see if it can be merged with the next
   * one. This dispatches the pending event immediately.
   */
  public final void dispatchPending() {
    switch (opType) {
      case TYPE_NONE:
        return;
      case TYPE_ADD:
        delegate.onInserted(position, count);
        break;
      case TYPE_REMOVE:
        delegate.onRemoved(position, count);
        break;
      case TYPE_CHANGE:
        delegate.onChanged(position, count, payload);
        break;
    }
    // Drops the held payload reference. position and count keep their old values.
    payload = null;
    opType = TYPE_NONE;
  }

  @Override
  public final void onInserted(int position, int count) {
    // An insert merges when it lands inside or at either end of the pending range. Add 5 count 3,
    // then add 8 count 2, becomes add 5 count 5.
    if (opType == TYPE_ADD && position >= this.position && position <= this.position + this.count) {
      this.count += count;
      this.position = Math.min(position, this.position);
      return;
    }
    dispatchPending();
    this.position = position;
    this.count = count;
    opType = TYPE_ADD;
  }

  @Override
  public final void onRemoved(int position, int count) {
    // A removal merges when the pending position lies in position..position + count. Remove 5
    // count 2, then remove 3 count 2, becomes remove 3 count 4.
    if (opType == TYPE_REMOVE
        && this.position >= position
        && this.position <= position + count) {
      this.count += count;
      this.position = position;
      return;
    }
    dispatchPending();
    this.position = position;
    this.count = count;
    opType = TYPE_REMOVE;
  }

  @Override
  public final void onMoved(int fromPosition, int toPosition) {
    // Moves are never batched, and the pending operation is sent first so order is kept.
    dispatchPending();
    delegate.onMoved(fromPosition, toPosition);
  }

  @Override
  public final void onChanged(int position, int count, Object payload) {
    int payloadEnd = this.position + this.count;
    // Only touching or overlapping ranges with the same payload reference (==) merge. Change 2
    // count 3 plus change 5 count 2 becomes change 2 count 5.
    if (opType == TYPE_CHANGE
        && position <= payloadEnd
        && (position + count) >= this.position
        && this.payload == payload) {
      int start = Math.min(this.position, position);
      int end = Math.max(payloadEnd, position + count);
      this.position = start;
      this.count = end - start;
      return;
    }
    dispatchPending();
    this.position = position;
    this.count = count;
    this.payload = payload;
    opType = TYPE_CHANGE;
  }
}
