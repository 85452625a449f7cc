/*
 * Adds nothing to GeneratedBuilder; the constructor only passes the message up.
 */
package unnamed;

public final class ProtoWrapper extends GeneratedBuilder {
    public ProtoWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
