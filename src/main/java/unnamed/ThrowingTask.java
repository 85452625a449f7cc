package unnamed;

import java.io.IOException;

/**
 * Callback over a TaskResult that may throw IOException to its caller.
 */
public interface ThrowingTask {
    Object execute2(TaskResult task) throws IOException;
}
