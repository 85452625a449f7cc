package unnamed;

import java.io.IOException;

/**
 * Callback over a finished task that may throw IOException to its caller: the library's
 * Continuation.
 */
public interface ThrowingTask extends com.google.android.gms.tasks.Continuation {
    Object execute2(com.google.android.gms.tasks.Task task) throws IOException;

    /** The library's name for execute2. */
    @Override
    default Object then(com.google.android.gms.tasks.Task task) throws Exception {
        return execute2(task);
    }
}
