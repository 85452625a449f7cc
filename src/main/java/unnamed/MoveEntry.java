package unnamed;

/** One item to move, and whether it is a group. */
public final class MoveEntry {
    public final Deletable item;
    public final boolean isGroup;

    public MoveEntry(Deletable item, boolean isGroup) {
        this.item = item;
        this.isGroup = isGroup;
    }
}
