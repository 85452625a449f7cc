/*
 * Answers whether a class is a LiteMessage subtype and, for such types, fetches its message info
 * from the type's default instance. Only kind 0, which the shared INSTANCE uses, does this work.
 */
package unnamed;

/**
 * 消息信息工厂，负责生成消息信息
 **/
public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int kind;

    public MessageInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isSupported(Class type) {
        switch (kind) {
            case 0 -> {
                return LiteMessage.class.isAssignableFrom(type);
            }
            // Other kinds support no type, so callers that check isSupported first never reach the
            // throwing branch of getMessageInfo.
            default -> {
                return false;
            }
        }
    }

    @Override
    public final RawMessageInfo2 getMessageInfo(Class type) {
        switch (kind) {
            case 0: {
                RawMessageInfo2 messageInfo = null;
                if (LiteMessage.class.isAssignableFrom(type)) {
                    try {
                        LiteMessage defaultInstance = (LiteMessage) LiteMessage.getDefaultInstance(type.asSubclass(LiteMessage.class));
                        // The info comes from the default instance's dynamicMethod called with
                        // argument 3.
                        messageInfo = (RawMessageInfo2) defaultInstance.dynamicMethod(3);
                    } catch (Exception e) {
                        AppLogger.logException("Unable to get message info for " + type.getName(), e);
                    }
                } else {
                    ErrorReporter.reportError("Unsupported message type: " + type.getName());
                }
                // If the lookup failed or the type was unsupported, the problem has been logged or
                // reported, and null is returned when that reporting returns.
                return messageInfo;
            }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

}
