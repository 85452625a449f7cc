/*
 * Abstract subclass of KeyPrimitive that adds no members of its own.
 */
package unnamed;

public abstract class AbstractCallbackBase extends KeyPrimitive {
}
