package unnamed;

/**
 * Marks a callback that follows the views of a list.
 */
public interface ViewCallback {
}
