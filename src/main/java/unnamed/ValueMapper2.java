package unnamed;

/**
 * Maps each value of a stream to another; a mapper that throws ends the stream with the error.
 */
public interface ValueMapper2 {
    Object apply(Object value);
}
