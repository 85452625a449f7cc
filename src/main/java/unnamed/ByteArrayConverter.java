package unnamed;

/**
 * Turns raw bytes into the data a loader reads (such as a stream over them), and names that
 * data's class.
 */
public interface ByteArrayConverter {
    Object parseFrom(byte[] bytes);

    Class getDataClass();
}
