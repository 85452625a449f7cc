package unnamed;

/**
 * Takes a float value, such as a scroll or drag fraction.
 */
public interface FloatConsumer {
    void accept(float value);
}
