package unnamed;

/**
 * The primitive type under which the deterministic authenticated-encryption key managers are registered.
 */
public interface DeterministicAeadPrimitive {
}
