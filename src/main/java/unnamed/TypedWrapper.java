/*
 * Builder subclass that only passes the given message type to GeneratedBuilder.
 */
package unnamed;

public final class TypedWrapper extends GeneratedBuilder {
    public TypedWrapper(GeneratedMessage2 type) {
        super(type);
    }
}
