package unnamed;

/**
 * A lite message or its builder, as the messages over GeneratedMessage2 see it: both answer
 * their type's default instance.
 */
public interface MessageOrBuilder {
    GeneratedMessage2 getDefaultInstanceForType();
}
