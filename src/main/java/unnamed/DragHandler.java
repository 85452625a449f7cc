package unnamed;

/** A dragged cell and the mover that places it (AnimationRunnable.onToggle). */
public final class DragHandler {
    public final CellMover mover;
    public final Object cell;

    public DragHandler(CellMover mover, Object cell) {
        this.mover = mover;
        this.cell = cell;
    }
}
