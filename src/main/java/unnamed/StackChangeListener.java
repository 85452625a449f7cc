package unnamed;

/**
 * Told when the widget stack with the given id was laid out again after a drop.
 */
public interface StackChangeListener {
    void onStackChanged(long stackId);
}
