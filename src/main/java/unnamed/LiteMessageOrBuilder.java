package unnamed;

/**
 * A message or its builder: both answer the message type's default instance.
 */
public interface LiteMessageOrBuilder {
    LiteMessage getDefaultInstanceForType();
}
