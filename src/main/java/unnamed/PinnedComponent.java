package unnamed;

/**
 * Marks a component that stays in place when the others animate.
 */
public interface PinnedComponent {
}
