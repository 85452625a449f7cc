package unnamed;

/** Holds an overlay's state, its root container and its active and pending transitions. */
public class OverlayHost {
    public OverlayState state;
    public Object rootContainer;
    public OverlayTransition active;
    public OverlayTransition pending;
}
