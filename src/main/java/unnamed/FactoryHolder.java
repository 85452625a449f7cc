package unnamed;

/**
 * Message-info source that asks several sources in turn: a type is supported when any of them
 * supports it, and its info comes from the first one that does.
 */
public final class FactoryHolder implements MessageInfoSource {
    public MessageInfoSource[] factories;

    public FactoryHolder() {
        this.factories = new MessageInfoSource[0];
    }

    public FactoryHolder(MessageInfoSource... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class type) {
        for (MessageInfoSource factory : this.factories) {
            if (factory != null && factory.isSupported(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getMessageInfo(Class type) {
        for (MessageInfoSource factory : this.factories) {
            if (factory != null && factory.isSupported(type)) {
                return factory.getMessageInfo(type);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
    }
}
