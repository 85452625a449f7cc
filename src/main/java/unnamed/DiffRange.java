package unnamed;

/** The part of the old list [oldStart, oldEnd) and of the new list [newStart, newEnd) that is still to be compared. */
public final class DiffRange {
    public int oldStart;
    public int oldEnd;
    public int newStart;
    public int newEnd;

    public DiffRange() {
    }

    public int oldSize() {
        return oldEnd - oldStart;
    }

    public int newSize() {
        return newEnd - newStart;
    }
}
