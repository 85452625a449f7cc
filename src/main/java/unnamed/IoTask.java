/*
 * A unit of work that returns a result or throws IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoTask {
    Object run() throws IOException;
}
