/*
 * Builder-style wrapper over a ProtoMessage: getDefaultInstanceForType returns the inherited
 * defaultInstance field, and clone returns what cloneBuilder produces.
 */
package unnamed;

public final class ProtoMessageWrapper extends GeneratedMessageBase implements DefaultInstanceProvider {
    @Override
    public ProtoMessage getDefaultInstanceForType() {
        ProtoMessage message;
        message = defaultInstance;
        return message;
    }

    public ProtoMessageWrapper(ProtoMessage message) {
        super(message);
    }

    @Override
    public Object clone() {
        return cloneBuilder();
    }
}
