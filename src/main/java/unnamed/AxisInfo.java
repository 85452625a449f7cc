package unnamed;

/** Whether a grid size is supported on this screen, and the size to use instead when not. */
public final class AxisInfo {
    public final boolean supported;
    public final int fallback;

    public AxisInfo(boolean supported, int fallback) {
        this.supported = supported;
        this.fallback = fallback;
    }
}
