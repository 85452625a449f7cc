package unnamed;

/**
 * Marks a component that handles gestures itself.
 */
public interface GestureComponent {
}
