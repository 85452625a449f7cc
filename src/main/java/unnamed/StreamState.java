package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable state of a retried or hedged call: the buffered outbound operations, the attempts
 * that have replayed the buffer (drained), the hedges still running, and the committed winner
 * once there is one. Every change returns a new state; the stream swaps it under its lock.
 */
public final class StreamState {
    public final List buffer;
    public final Collection<Substream> drainedSubstreams;
    public final Collection<Substream> activeHedges;
    public final Substream winner;
    public final boolean cancelled;
    public final boolean passThrough;
    public final boolean hedgingFrozen;
    public final int hedgingAttemptCount;

    public StreamState(List buffer, Collection<Substream> drainedSubstreams,
                       Collection<Substream> activeHedges, Substream winner, boolean cancelled,
                       boolean passThrough, boolean hedgingFrozen, int hedgingAttemptCount) {
        this.buffer = buffer;
        this.drainedSubstreams = drainedSubstreams == null
                ? Collections.<Substream>emptyList() : drainedSubstreams;
        this.activeHedges = activeHedges == null
                ? Collections.<Substream>emptyList() : activeHedges;
        this.winner = winner;
        this.cancelled = cancelled;
        this.passThrough = passThrough;
        this.hedgingFrozen = hedgingFrozen;
        this.hedgingAttemptCount = hedgingAttemptCount;
        if (passThrough && winner == null) {
            throw new IllegalStateException("passThrough should imply winner");
        }
    }

    /** The state of a new call: an empty buffer, nothing drained, no hedge, no winner. */
    public static StreamState initial() {
        return new StreamState(new ArrayList(), Collections.<Substream>emptyList(),
                Collections.<Substream>emptyList(), null, false, false, false, 0);
    }

    /** The attempt has replayed the whole buffer; once it is the winner, the buffer is dropped. */
    public final StreamState withDrained(Substream substream) {
        if (passThrough) {
            throw new IllegalStateException("Already passThrough");
        }
        Collection<Substream> drained;
        if (substream.closed) {
            drained = drainedSubstreams;
        } else if (drainedSubstreams.isEmpty()) {
            drained = Collections.singletonList(substream);
        } else {
            ArrayList<Substream> copy = new ArrayList<>(drainedSubstreams);
            copy.add(substream);
            drained = Collections.unmodifiableCollection(copy);
        }
        boolean nowPassThrough = winner != null;
        List newBuffer = buffer;
        if (nowPassThrough) {
            if (winner != substream) {
                throw new IllegalStateException("Another RPC attempt has already committed");
            }
            newBuffer = null;
        }
        return new StreamState(newBuffer, drained, activeHedges, winner, cancelled,
                nowPassThrough, hedgingFrozen, hedgingAttemptCount);
    }

    /** The attempt has closed: it is marked closed and leaves the drained set. */
    public final StreamState withoutSubstream(Substream substream) {
        substream.closed = true;
        if (!drainedSubstreams.contains(substream)) {
            return this;
        }
        ArrayList<Substream> copy = new ArrayList<>(drainedSubstreams);
        copy.remove(substream);
        return new StreamState(buffer, Collections.unmodifiableCollection(copy), activeHedges,
                winner, cancelled, passThrough, hedgingFrozen, hedgingAttemptCount);
    }

    /** The attempt wins: only it stays drained (if it was), and other hedges are dropped. */
    public final StreamState withWinner(Substream substream) {
        if (winner != null) {
            throw new IllegalStateException("Already committed");
        }
        boolean nowPassThrough = false;
        List newBuffer = buffer;
        Collection<Substream> drained;
        if (drainedSubstreams.contains(substream)) {
            nowPassThrough = true;
            newBuffer = null;
            drained = Collections.singleton(substream);
        } else {
            drained = Collections.<Substream>emptyList();
        }
        return new StreamState(newBuffer, drained, activeHedges, substream, cancelled,
                nowPassThrough, hedgingFrozen, hedgingAttemptCount);
    }

    /** No further hedge may start. */
    public final StreamState withHedgingFrozen() {
        if (hedgingFrozen) {
            return this;
        }
        return new StreamState(buffer, drainedSubstreams, activeHedges, winner, cancelled,
                passThrough, true, hedgingAttemptCount);
    }

    /** A new hedge has started; hedges are only added before a winner is chosen. */
    public final StreamState withHedge(Substream substream) {
        if (hedgingFrozen) {
            throw new IllegalStateException("hedging frozen");
        }
        if (winner != null) {
            throw new IllegalStateException("already committed");
        }
        ArrayList<Substream> copy = new ArrayList<>(activeHedges);
        copy.add(substream);
        return new StreamState(buffer, drainedSubstreams, Collections.unmodifiableCollection(copy),
                winner, cancelled, passThrough, hedgingFrozen, hedgingAttemptCount + 1);
    }

    /** A hedge has closed and is no longer active. */
    public final StreamState withHedgeClosed(Substream substream) {
        ArrayList<Substream> copy = new ArrayList<>(activeHedges);
        copy.remove(substream);
        return new StreamState(buffer, drainedSubstreams, Collections.unmodifiableCollection(copy),
                winner, cancelled, passThrough, hedgingFrozen, hedgingAttemptCount);
    }

    /** A transparent retry takes the closed hedge's place among the active hedges. */
    public final StreamState withReplacement(Substream oldOne, Substream newOne) {
        ArrayList<Substream> copy = new ArrayList<>(activeHedges);
        copy.remove(oldOne);
        copy.add(newOne);
        return new StreamState(buffer, drainedSubstreams, Collections.unmodifiableCollection(copy),
                winner, cancelled, passThrough, hedgingFrozen, hedgingAttemptCount);
    }
}
