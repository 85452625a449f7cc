package unnamed;

/**
 * The primitive type under which the message authentication code key managers are registered.
 */
public interface MacPrimitive {
}
