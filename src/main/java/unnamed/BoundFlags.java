package unnamed;

/**
 * One bounds check between a child's range and its parent's range. Each of the four comparisons
 * (child start or end against parent start or end) has three bits in flags, one per outcome
 * (greater, equal, less); a comparison whose three bits are all clear is not checked. For
 * example 24579 accepts a child that starts at or after the parent start and ends at or before
 * the parent end, that is, one that is fully visible.
 */
public final class BoundFlags {
    public static final int GT = 1;
    public static final int EQ = 2;
    public static final int LT = 4;
    public static final int MASK = 7;

    // Bit offsets of the four comparisons.
    public static final int CVS_PVS_POS = 0;
    public static final int CVS_PVE_POS = 4;
    public static final int CVE_PVS_POS = 8;
    public static final int CVE_PVE_POS = 12;

    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    public void setBounds(int parentStart, int parentEnd, int childStart, int childEnd) {
        this.parentStart = parentStart;
        this.parentEnd = parentEnd;
        this.childStart = childStart;
        this.childEnd = childEnd;
    }

    public static int compare(int x, int y) {
        if (x > y) {
            return GT;
        }
        return x == y ? EQ : LT;
    }

    public boolean boundsMatch() {
        return matches(CVS_PVS_POS, childStart, parentStart)
                && matches(CVS_PVE_POS, childStart, parentEnd)
                && matches(CVE_PVS_POS, childEnd, parentStart)
                && matches(CVE_PVE_POS, childEnd, parentEnd);
    }

    private boolean matches(int pos, int child, int parent) {
        if ((flags & (MASK << pos)) == 0) {
            return true;
        }
        return (flags & (compare(child, parent) << pos)) != 0;
    }
}
