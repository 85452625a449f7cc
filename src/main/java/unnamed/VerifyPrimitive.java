package unnamed;

/**
 * The primitive type under which the public-key signature verification key managers are registered.
 */
public interface VerifyPrimitive {
}
