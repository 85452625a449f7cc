package unnamed;

/**
 * A reference to a channel that a MultiTypeHelper of kind 3 keeps.
 */
public interface ChannelRef {
}
