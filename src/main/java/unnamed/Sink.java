package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * A lite protocol message as the proto data stores read and write it (protobuf's MessageLite):
 * written whole, without a length prefix, to a stream.
 */
public interface Sink {
    void writeTo(OutputStream out) throws IOException;

    /** Adds values to a repeated field's list; a null value is rejected. */
    static void addAll(Iterable values, List list) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("Element must not be null.");
            }
            list.add(value);
        }
    }
}
