/*
 * Holds an UpdateTaskRunner as delegate; constructing it with null fails with
 * NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class NonNullWrapper {
    public final UpdateTaskRunner delegate;

    public NonNullWrapper(UpdateTaskRunner updateTaskRunner) {
        Objects.requireNonNull(updateTaskRunner);
        this.delegate = updateTaskRunner;
    }
}
