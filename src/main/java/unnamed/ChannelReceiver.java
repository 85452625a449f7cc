/*
 * Answers whether another element can be received from a BufferedChannel. It stores a fetched
 * element in state and returns true, returns false on a normal close, and rethrows the close cause
 * otherwise. Each attempt claims a cell by atomically bumping the channel's receive index, locates
 * that cell's segment and calls updateCellReceive. A SUSPEND answer makes this receiver register
 * itself as the cell's waiter behind a cancellable continuation. onCancelled forwards a cell
 * cancellation to that continuation.
 */
package unnamed;

public final class ChannelReceiver implements Receiver {
    public CancellableContinuation continuation;
    public final BufferedChannel channel;
    public Object state;

    public ChannelReceiver(BufferedChannel channel){
        this.channel=channel;
        this.state=ChannelConstants.EMPTY;
    }

    @Override
    public void onCancelled(ChannelSegment cause, int index) {
        CancellableContinuation cont=continuation;
        if(cont!=null){
            cont.cancelAt(cause,index);
        }
    }

    public Object receive(SuspendContinuation cont) {
        Object s = state;
        // Any state other than EMPTY or CLOSED is an element from an earlier call, so the method
        // answers true without touching the channel.
        if (s != ChannelConstants.EMPTY && s != ChannelConstants.CLOSED) return true;

        ChannelSegment seg = (ChannelSegment) BufferedChannel.receiveSegmentUpdater.get(channel);
        ChannelSegment cellSeg;
        long i;
        int index;
        retry: while (true) {
            // The close check comes before claiming an index, so a closed channel never consumes a
            // cell.
            if (channel.isClosedForReceive()) {
                state = ChannelConstants.CLOSED;
                Throwable cause = channel.getCloseCause();
                if (cause != null) throw sneakyThrow(cause);
                return false;
            }

            i = BufferedChannel.receiveIndexUpdater.getAndIncrement(channel);
            long id = i / ChannelConstants.SEGMENT_SIZE;
            // With a SEGMENT_SIZE of 32, for example, counter 70 maps to segment id 2 and cell 6.
            index = (int) (i % ChannelConstants.SEGMENT_SIZE);

            if (seg.id != id) {
                cellSeg = channel.findSegment(id, seg);
                // A null segment means the cell is gone, so the loop claims a fresh index.
                if (cellSeg == null) continue retry;
            } else {
                cellSeg = seg;
            }

            // The null waiter only tries the cell, without registering this receiver.
            s = channel.updateCellReceive(cellSeg, index, i, null);
            if (s == ChannelConstants.FAILED) {
                ErrorReporter.report("unreachable");
                return null;
            }
            if (s == ChannelConstants.RETRY) {
                // A cell below the senders counter will never be filled for this index, so it is
                // marked cleaned before retrying from that segment.
                if (i < channel.getSendersCounter()) cellSeg.markCleaned();
                seg = cellSeg;
                continue retry;
            }
            // cellSeg, index and i are kept so that registration reuses the same cell.
            if (s == ChannelConstants.SUSPEND) break; // to suspension
            cellSeg.markCleaned();
            state = s;
            return true;
        }


        CancellableContinuation suspendCont = ViewHelper.resumeOrAwait(Callback3.intercepted(cont));

        resumed:
        try {
            // The continuation is published before registering, so a sender or onCancelled can
            // already find it.
            continuation = suspendCont;
            s = channel.updateCellReceive(cellSeg, index, i, this);
            if (s == ChannelConstants.FAILED) {
                // FAILED means the cell was cancelled, so the suspended continuation is cancelled
                // with it.
                onCancelled(cellSeg, index);
            } else {
                // On a retry with this receiver as waiter, suspending again is not allowed,
                // because the caller is already suspended.
                if (s == ChannelConstants.RETRY) {
                    if (i < channel.getSendersCounter()) cellSeg.markCleaned();
                    seg = (ChannelSegment) BufferedChannel.receiveSegmentUpdater.get(channel);
                    retry: while (true) {
                        if (channel.isClosedForReceive()) {
                            CancellableContinuation waiting = continuation;
                            // The waiter is cleared before resuming, so a later onCancelled finds
                            // nothing to cancel.
                            continuation=null;
                            state = ChannelConstants.CLOSED;
                            Throwable cause = channel.getCloseCause();
                            if (cause == null) {
                                waiting.resumeWith(false);
                            } else{
                                waiting.resumeWith(new FailureHolder(cause));
                            }
                            // The continuation was resumed directly, so completeWith below is
                            // skipped.
                            break resumed;
                        }

                        i = BufferedChannel.receiveIndexUpdater.getAndIncrement(channel);
                        long id = i / ChannelConstants.SEGMENT_SIZE;
                        index = (int) (i % ChannelConstants.SEGMENT_SIZE);

                        if (seg.id != id) {
                            cellSeg = channel.findSegment(id, seg);
                            if (cellSeg == null) {
                                continue retry;
                            }
                        } else {
                            cellSeg = seg;
                        }

                        s = channel.updateCellReceive(cellSeg, index, i, this);
                        if (s == ChannelConstants.FAILED) {
                            onCancelled(cellSeg, index);
                            break resumed;
                        }
                        if (s == ChannelConstants.RETRY) {
                            if (i < channel.getSendersCounter()) cellSeg.markCleaned();
                            seg = cellSeg;
                            continue retry;
                        }
                        if (s == ChannelConstants.SUSPEND) throw new IllegalStateException("unexpected");
                        cellSeg.markCleaned();
                        state = s;
                        continuation=null;
                        break;
                    }
                } else {
                    cellSeg.markCleaned();
                    state = s;
                    continuation=null;
                }
                // An element arrived without waiting, so the continuation completes immediately
                // with true.
                suspendCont.completeWith(true,null);
            }
        } catch (Throwable e) {
            // The claimed continuation is released before the throwable propagates.
            suspendCont.releaseClaimedReusable();
            throw sneakyThrow(e);
        }
        // This is either the immediate result or the suspension marker when a sender will resume
        // later.
        return suspendCont.getResult();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any Throwable passes. Callers write throw
        // sneakyThrow(e) so the compiler sees a throw, although this method never returns.
        throw (T) thrown;
    }
}
