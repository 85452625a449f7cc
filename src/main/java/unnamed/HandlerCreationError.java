package unnamed;

import java.io.Serializable;

/**
 * The failed outcome of a task or continuation: resumeWith gets one in place of a value.
 */
public final class HandlerCreationError implements Serializable {
    public final Throwable error;

    public HandlerCreationError(Throwable error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HandlerCreationError && java.util.Objects.equals(error, ((HandlerCreationError) other).error);
    }

    @Override
    public int hashCode() {
        return error == null ? 0 : error.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + error + ")";
    }
}
