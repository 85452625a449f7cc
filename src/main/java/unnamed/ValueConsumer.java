package unnamed;

/** Takes a value, such as a settings option's new state. */
public interface ValueConsumer {
    void accept(Object value);
}
