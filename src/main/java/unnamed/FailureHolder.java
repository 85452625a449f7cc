package unnamed;

import java.io.Serializable;

/** A result that failed: what resumeWith gets in place of a value. */
public final class FailureHolder implements Serializable {
    public final Throwable cause;

    public FailureHolder(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureHolder && java.util.Objects.equals(cause, ((FailureHolder) other).cause);
    }

    @Override
    public int hashCode() {
        return cause != null ? cause.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Failure(" + cause + ")";
    }
}
