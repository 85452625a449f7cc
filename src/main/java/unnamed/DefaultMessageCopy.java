/*
 * Message type built over a GeneratedMessageLite, whose default instance and clone come from
 * GeneratedMessageBase.
 */
package unnamed;

public final class DefaultMessageCopy extends GeneratedMessageBase implements MessageOrBuilder {
    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Object clone() {
        return cloneBuilder();
    }

    public DefaultMessageCopy(GeneratedMessageLite base) {
        super(base);
    }
}
