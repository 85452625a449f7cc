/*
 * Builder subclass that passes its ProtoMessage straight to MessageBuilder4.
 */
package unnamed;

public final class MessageBuilderLite extends MessageBuilder4 {
    public MessageBuilderLite(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
