package unnamed;

import java.io.IOException;

/** Encodes a value of its type as a single value into the given value context. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
