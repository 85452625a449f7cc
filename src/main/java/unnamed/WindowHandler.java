package unnamed;

/**
 * The handler a window container may be given (WindowContainerView.windowHandler). No file sets
 * the field or calls through it, so the type declares no members.
 */
public interface WindowHandler {
}
