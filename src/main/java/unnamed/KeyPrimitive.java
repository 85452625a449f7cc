package unnamed;

/**
 * A key of a cryptographic primitive: what a KeyFactory2 makes from a KeyFormat and a KeyCreator
 * turns back into one, and what a request result hands out. No member is read through the base
 * itself.
 */
public abstract class KeyPrimitive {
}
