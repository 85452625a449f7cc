/*
 * Turns a list of matched runs between an old list A and a new list B into per-item match tables,
 * then replays the difference as remove, insert, move and change calls on a host. The constructor
 * fills matchA and matchB from the runs and adds boundary runs at both ends. When detectMoves is
 * set, it also pairs leftover unmatched items as moves. applyTo walks the runs from last to first,
 * handling the gaps between them back to front. It queues one half of each move in a deque until
 * its partner turns up, and takePending finds and removes that queued half.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

// Match entries hold the matched index in the high bits and a 4-bit kind in the low bits.
public final class DiffMatcher {
    /**
     * Matched runs, expected in ascending order of startA and startB; the constructor adds its
     * boundary runs to this same list.
     */
    public final ArrayList blocks;
    /**
     * One slot per A item: 0 means unmatched, else the partner index and a kind. The kind is 1
     * when isCompatible holds and 2 when it does not; pairs found by move detection use 8 and 4
     * for the same split. matchB mirrors this for B items.
     */
    public final int[] matchA;
    public final int[] matchB;
    public final LauncherUtils5 source;
    public final int lengthA;
    public final int lengthB;
    public final boolean detectMoves;

    public DiffMatcher(LauncherUtils5 source, ArrayList blocks, int[] matchA, int[] matchB, boolean detectMoves) {
        this.blocks = blocks;

        this.matchA = matchA;
        this.matchB = matchB;

        // Zero marks unmatched, so reused arrays are cleared before any run is written; matchA
        // needs at least lengthA slots and matchB at least lengthB.
        Arrays.fill(this.matchA, 0);
        Arrays.fill(this.matchB, 0);

        this.source = source;

        this.lengthA = this.source.getCount();
        this.lengthB = this.source.getSize();
        
        this.detectMoves = detectMoves;
        {
            // A zero-length run at (0,0) is prepended unless the first run already starts there,
            // and one at (lengthA, lengthB) is appended, so the gaps before the first real run and
            // after the last are scanned like any other.
            MatchRun block = this.blocks.isEmpty() ? null : (MatchRun) this.blocks.get(0);
            if (block == null || block.startA != 0 || block.startB != 0) {
                this.blocks.add(0, new MatchRun(0, 0, 0));
            }
        }
        this.blocks.add(new MatchRun(this.lengthA, this.lengthB, 0));
        for (MatchRun blk0 : (ArrayList<MatchRun>) this.blocks) {
            int i = 0;
            // Example: a run with startA 2, startB 5 and length 1 over compatible items writes
            // matchA[2] = (5<<4)|1 = 81 and matchB[5] = (2<<4)|1 = 33; indices must fit in the
            // bits above the low four.
            while (i < blk0.length) {
                int aIdx = blk0.startA + i;
                int bIdx = blk0.startB + i;
                boolean isNew = !this.source.isCompatible(aIdx, bIdx);
                int type = isNew ? 2 : 1;
                this.matchA[aIdx] = (bIdx << 4) | type;
                this.matchB[bIdx] = (aIdx << 4) | type;
                i++;
            }
        }
        if (this.detectMoves) {
            int idx = 0;
            for (MatchRun blk : (ArrayList<MatchRun>) this.blocks) {
                int blockStart;
                // idx walks the A positions in the gap before blk; after the gap it jumps past
                // blk's own entries to blockStart + length.
                while (true) {
                    blockStart = blk.startA;
                    if (idx >= blockStart) {
                        break;
                    }
                    // Each unmatched A item scans B from 0, skipping every run's range, and pairs
                    // with the first unmatched B item that isSupported accepts; break outer stops
                    // at that first pair, so each A item gets at most one.
                    if (this.matchA[idx] == 0) {
                        int aLen = this.blocks.size();
                        int bProbe = 0;
                        outer:
                        for (int i = 0; i < aLen; i++) {
                            MatchRun b = (MatchRun) this.blocks.get(i);
                            while (bProbe < b.startB) {
                                if (this.matchB[bProbe] == 0 &&
                                    this.source.isSupported(idx, bProbe)) {

                                    int baseType = this.source.isCompatible(idx, bProbe) ? 8 : 4;

                                    this.matchA[idx] = ((bProbe << 4) | baseType);
                                    this.matchB[bProbe] = ((idx << 4) | baseType);

                                    break outer;
                                }
                                bProbe++;
                            }
                            // Jumping to the end of run b keeps the probe off B items already
                            // matched inside runs.
                            bProbe = b.startB + b.length;
                        }
                    }
                    idx++;
                }
                idx = blk.length + blockStart;
            }
        }
    }

    /**
     * Removes the first queued half whose ownerPosition is rIdx and whose removal flag equals
     * rgtHit. Entries queued after it get currentPosition lowered by one when rgtHit is true and
     * raised otherwise. With no hit, the first loop exhausts the iterator, so nothing is adjusted
     * and null is returned.
     */
    public static PendingMove takePending(ArrayDeque pending, int rIdx, boolean rgtHit) {
        Iterator itr = pending.iterator();
        PendingMove hit = null;
        while (itr.hasNext()) {
            PendingMove rec = (PendingMove) itr.next();
            if (rec.ownerPosition == rIdx && rec.removal == rgtHit) {
                hit = rec;
                itr.remove();
                break;
            }
        }
        while (itr.hasNext()) {
            PendingMove rec = (PendingMove) itr.next();
            if (rgtHit) {
                rec.currentPosition--;
                continue;
            }
            rec.currentPosition++;
        }
        return hit;
    }

    public final void applyTo(ActionHandlerHost host) {
        BatchedUpdateCallback batch = new BatchedUpdateCallback(host);
        ArrayDeque arrayDeque = new ArrayDeque();
        ArrayList arrayList = this.blocks;
        int blockIndex = arrayList.size() - 1;
        // currentSize follows the host list's size as removes and inserts are issued; lastLeft and
        // lastRight are the exclusive ends of the gaps still to handle, starting at the list ends.
        int currentSize = this.lengthA;
        int lastRight = this.lengthB;
        int lastLeft = currentSize;
        while (blockIndex >= 0) {
            MatchRun tracker = (MatchRun) arrayList.get(blockIndex);
            int blkX = tracker.startA;
            int blkXL = tracker.length;
            int pathCount = blkX + blkXL;
            int blkY = tracker.startB;
            int blkLen = blkY + blkXL;

            while (lastLeft > pathCount) {

                lastLeft--;
                int matchState = this.matchA[lastLeft];

                // Kind 4 or 8 marks an A item paired as a move. If its B partner is already
                // queued, the move is issued now; otherwise the A half is queued with its position
                // counted from the end of the list.
                if ((matchState & 0b1100) != 0) {

                    int mappedIndex = matchState >> 4;
                    PendingMove previousPointer = takePending(arrayDeque, mappedIndex, false);

                    if (previousPointer != null) {

                        // Queued positions count from the end and convert back as currentSize -
                        // pos - 1; e.g. pos 1 with currentSize 4 targets index 2.
                        int target = currentSize - previousPointer.currentPosition - 1;
                        batch.move(lastLeft, target);

                        // Kind 4 means the moved pair failed isCompatible, so onResize and a
                        // one-item change at the new index follow the move.
                        if ((matchState & 0b100) != 0) {
                            this.source.onResize(lastLeft, mappedIndex);
                            batch.change(target, 1, null);
                        }

                        continue;
                    }

                    arrayDeque.add(new PendingMove(lastLeft, currentSize - lastLeft - 1, true));
                    continue;
                }

                // Unmatched A items are removed in place; working back to front keeps the lower
                // indices still to be visited valid.
                batch.remove(lastLeft, 1);
                currentSize--;
            }

            while (lastRight > blkLen) {

                lastRight--;

                int blockRight = this.matchB[lastRight];

                // A moved B item either completes a queued A half, moving it from its converted
                // position to lastLeft, or is queued itself with currentSize - lastLeft as its
                // offset.
                if ((blockRight & 0b1100) != 0) {

                    int anchor = blockRight >> 4;
                    PendingMove replacement = takePending(arrayDeque, anchor, true);

                    if (replacement == null) {
                        arrayDeque.add(new PendingMove(lastRight, currentSize - lastLeft, false));
                    } else {
                        batch.move(currentSize - replacement.currentPosition - 1, lastLeft);
                        if ((blockRight & 0b100) != 0) {
                            this.source.onResize(anchor, lastRight);
                            batch.change(lastLeft, 1, null);
                        }
                    }

                    continue;
                }
                // Unmatched B items are inserted at lastLeft, just after the run's end on the A
                // side.
                batch.insert(lastLeft, 1);

                currentSize++;
            }

            // Inside a run only kind 2 items need work: onResize and a one-item change at their A
            // index.
            for (int idx = 0; idx < blkXL; idx++) {
                int code = this.matchA[blkX + idx] & 0b1111;
                if (code == 2) {
                    this.source.onResize(blkX + idx, blkY + idx);
                    batch.change(blkX + idx, 1, null);
                }
            }

            blockIndex--;

            lastLeft = blkX;
            lastRight = blkY;
        }
        // flush is called once, after the walk reaches the first run.
        batch.flush();
    }
}
