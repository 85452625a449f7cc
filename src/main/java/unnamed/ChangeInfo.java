package unnamed;

/** A pending change animation of FadeMoveItemAnimator: the old and new holders and where each moves. */
public final class ChangeInfo {
    public ViewHolderBase oldHolder;
    public ViewHolderBase newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    @Override
    public String toString() {
        return "ChangeInfo{oldHolder=" + oldHolder + ", newHolder=" + newHolder + ", fromX=" + fromX
                + ", fromY=" + fromY + ", toX=" + toX + ", toY=" + toY + '}';
    }
}
