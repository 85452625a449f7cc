package unnamed;

import java.io.IOException;

/**
 * Converts one value into another: a response body into the value read from it, or a value into
 * the text or body a request carries.
 */
public interface Supplier0 {
    Object convert(Object value) throws IOException;
}
