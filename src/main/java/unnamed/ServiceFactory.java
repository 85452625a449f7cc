package unnamed;

import java.io.IOException;

/**
 * Turns a service's raw value (a response body) into the value its caller takes.
 */
public interface ServiceFactory {
    Object transform(Object value) throws IOException;
}
