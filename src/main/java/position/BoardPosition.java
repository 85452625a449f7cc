package position;

/** Where a board stands when shown and when hidden, as {x, y} for its size. */
public final class BoardPosition {
    public final int[] shown;
    public final int[] hidden;

    public BoardPosition(int[] shown, int[] hidden) {
        this.shown = shown;
        this.hidden = hidden;
    }
}
