package unnamed;

import java.io.IOException;

/** Turns a value into a request body, or a response body into a value, for the service client. */
public interface BodyConverter {
    Object convert(Object value) throws IOException;
}
