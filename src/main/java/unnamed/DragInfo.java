package unnamed;

/** Where a drag was let go (raw screen point), how it ended and where it came from. */
public final class DragInfo {
    public final float rawX;
    public final float rawY;
    public final int action;
    public final Object origin;

    public DragInfo(float rawX, float rawY, int action, Object origin) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.action = action;
        this.origin = origin;
    }
}
