package unnamed;

/**
 * The primitive type under which the public-key signing key managers are registered.
 */
public interface SignPrimitive {
}
