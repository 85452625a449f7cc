package unnamed;

/**
 * The primitive type under which the authenticated-encryption key managers are registered.
 */
public interface XChaCha20Poly1305Primitive {
}
