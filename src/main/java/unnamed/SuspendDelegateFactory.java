/*
 * Adds nothing and passes its message straight to the MessageBuilder4 constructor.
 */
package unnamed;

public final class SuspendDelegateFactory extends MessageBuilder4 {
    public SuspendDelegateFactory(pu6 message) {
        super(message);
    }
}
