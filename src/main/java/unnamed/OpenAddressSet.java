/*
 * add and removeAt form a linearly probed hash set whose table length is a power of two, with mask
 * one less than that length and threshold three quarters of it. insert reuses the same fields as a
 * ring buffer, so one object serves only one of these uses. No constructor fills the table, so the
 * table and the fields must be set before the first call.
 */
package unnamed;

public final class OpenAddressSet {
    public Object[] table;
    public int size;
    public int mask;
    public int threshold;

    public void add(Disposable element) {
        Object[] ts = this.table;
        int m = this.mask;
        // Multiplies the hash, then folds its high bits into the low ones before masking, so
        // hashes that differ only in their high bits still spread.
        int h = element.hashCode() * -1640531527;
        int pos = (h ^ h >>> 16) & m;
        Object q = ts[pos];
        if (q != null) {
            if (q.equals(element)) {
                return;
            }
            while ((q = ts[pos = pos + 1 & m]) != null) {
                if (q.equals(element)) {
                    return;
                }
            }
        }
        ts[pos] = element;
        // The table doubles at the threshold: 16 slots with threshold 12 grow on the twelfth
        // element to 32 slots, mask 31 and threshold 24.
        if (++this.size >= this.threshold) {
            Object[] ts2 = this.table;
            int len = ts2.length;
            int newLen = len << 1;
            int newMask = newLen - 1;
            Object[] newTb = new Object[newLen];
            int remaining = this.size;
            while (remaining-- != 0) {
                Object q2;
                do {
                    q2 = ts2[--len];
                } while (q2 == null);
                int h2 = q2.hashCode() * -1640531527;
                int pos2 = (h2 ^ h2 >>> 16) & newMask;
                if (newTb[pos2] != null) {
                    while (newTb[pos2 = pos2 + 1 & newMask] != null) {
                    }
                }
                newTb[pos2] = ts2[len];
            }
            this.mask = newMask;
            this.threshold = (int) ((float) newLen * 0.75f);
            this.table = newTb;
        }
    }

    public void removeAt(int pos, int mask, Object[] tb) {
        // Backward-shift deletion: later entries of the probe run move into the gap, so a probe
        // from an entry's home slot never meets a hole before reaching it; the slot vacated last
        // is cleared.
        --this.size;
        while (true) {
            int p = pos + 1;
            while (true) {
                p &= mask;
                Object e = tb[p];
                if (e == null) {
                    tb[pos] = null;
                    return;
                }
                int h2 = e.hashCode() * -1640531527;
                int pos2 = (h2 ^ h2 >>> 16) & mask;
                // Move the entry back into the freed slot if its home slot allows it.
                if (pos <= p ? pos >= pos2 || pos2 > p : pos >= pos2 && pos2 > p) {
                    tb[pos] = e;
                    pos = p;
                    break;
                }
                ++p;
            }
        }
    }

    // Uses the fields as a ring buffer: mask holds the head, size the tail and threshold the index mask.
    public void insert(QueuedEntry entry) {
        Object[] ts = this.table;
        int tail = this.size;
        ts[tail] = entry;
        int next = this.size = this.threshold & tail + 1;
        int head = this.mask;
        // The buffer is full when tail meets head. It then doubles: the run from head to the end
        // and then the run before head are copied in order, and head becomes 0. For example, 8
        // slots become 16, with tail 8 and index mask 15.
        if (next == head) {
            int len = ts.length;
            int headCount = len - head;
            int newLen = len << 1;
            if (newLen >= 0) {
                Object[] newTb = new Object[newLen];
                ArrayCopier.copyRange(0, head, len, ts, newTb);
                Object[] old = this.table;
                ArrayCopier.copyRange(headCount, 0, this.mask, old, newTb);
                this.table = newTb;
                this.mask = 0;
                this.size = len;
                newLen--;
                this.threshold = newLen;
                return;
            }
            ErrorReporter5.fail("Max array capacity exceeded");
        }
    }
}
