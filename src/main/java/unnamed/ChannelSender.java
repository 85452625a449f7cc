package unnamed;

/**
 * The sending side of a channel: offer adds an element without suspending and returns the
 * channel's result for it.
 */
public interface ChannelSender {
    Object offer(Object element);
}
