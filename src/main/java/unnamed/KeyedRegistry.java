package unnamed;

import java.io.InputStream;

/**
 * Hands out the messages a call stream has received, one at a time; null when none is left.
 */
public interface KeyedRegistry {
    InputStream nextMessage();
}
