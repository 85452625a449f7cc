/*
 * GeneratedBuilder subclass that adds nothing; its constructor only hands the message to the
 * superclass.
 */
package unnamed;

public final class DelegatingRequest extends GeneratedBuilder {

    public DelegatingRequest(GeneratedMessageBase2 generatedMessageBase2) {
        super(generatedMessageBase2);
    }
}
