package unnamed;

import java.io.IOException;

/**
 * A piece of IO work that may throw, such as closing a resource.
 */
public interface IoAction {
    void runIo() throws IOException;
}
