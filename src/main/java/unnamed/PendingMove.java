package unnamed;

/**
 * A move whose other end has not been reached yet while a diff is applied: the item's position
 * in its own list, where it is now, and whether this end is the removal.
 */
public final class PendingMove {
    public final int ownerPosition;
    public int currentPosition;
    public final boolean removal;

    public PendingMove(int ownerPosition, int currentPosition, boolean removal) {
        this.ownerPosition = ownerPosition;
        this.currentPosition = currentPosition;
        this.removal = removal;
    }
}
