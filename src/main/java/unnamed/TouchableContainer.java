package unnamed;

/**
 * A view group that handles touches as one target: hit testing stops at it and does not look
 * for a child under the touch.
 */
public interface TouchableContainer {
}
