/*
 * Adds no behavior to MessageBuilder4; its constructor only narrows the scope to a
 * GeneratedMessage2.
 */
package unnamed;

public final class ScopedRequestHandler extends MessageBuilder4 {
    public ScopedRequestHandler(GeneratedMessage2 scope) {
        super(scope);
    }
}
