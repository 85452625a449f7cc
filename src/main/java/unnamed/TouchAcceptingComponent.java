package unnamed;

/**
 * Marks a window component that takes the touches landing on it (see ComponentBase2.acceptsTouch).
 */
public interface TouchAcceptingComponent {
}
