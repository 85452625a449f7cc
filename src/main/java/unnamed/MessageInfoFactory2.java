/*
 * Message info source whose behaviour depends on kind: kind 0, used by the shared instance,
 * handles LiteMessage subclasses, while any other kind supports nothing and throws if asked for
 * info.
 */
package unnamed;

public final class MessageInfoFactory2 implements MessageInfoSource {
    public static final MessageInfoFactory2 INSTANCE = new MessageInfoFactory2(0);
    public final int kind;

    public MessageInfoFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isSupported(Class messageType) {
        switch (kind) {
            case 0:
                return LiteMessage.class.isAssignableFrom(messageType);
            default:
                return false;
        }
    }

    /**
     * For kind 0 the info comes from the type's default instance through dynamicMethod(3). Any
     * exception on that path is reported and gives null; a type that is not a LiteMessage is
     * reported as unsupported and also gives null.
     */
    @Override
    public final RawMessageInfo3 getMessageInfo(Class messageType) {
        switch (kind) {
            case 0:
                RawMessageInfo3 messageInfo = null;
                if (LiteMessage.class.isAssignableFrom(messageType)) {
                    try {
                        LiteMessage defaultInstance = (LiteMessage)
                                LiteMessage.getDefaultInstance(
                                        messageType.asSubclass(LiteMessage.class));
                        messageInfo = (RawMessageInfo3) defaultInstance.dynamicMethod(3);
                    } catch (Exception e) {
                        AppLogger.reportError(
                                "Unable to get message info for " + messageType.getName(), e);
                    }
                } else {
                    ErrorReporter.reportUnsupported(
                            "Unsupported message type: " + messageType.getName());
                }
                return messageInfo;
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
