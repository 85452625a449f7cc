package unnamed;

/**
 * A lite message or its builder, as the messages over GeneratedMessageLite see it: both answer
 * their type's default instance.
 */
public interface MessageOrBuilder {
    GeneratedMessageLite getDefaultInstanceForType();
}
