package unnamed;

/** A window's creation spec: the position bits it may be opened at (MultiTypeHelper.createWindow). */
public final class WindowSpec {
    public final int allowedPositions;

    public WindowSpec(int allowedPositions) {
        this.allowedPositions = allowedPositions;
    }
}
