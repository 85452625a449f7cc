/*
 * Signals cancellation of a job while carrying that job object, with value-based equality and no
 * captured stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException2 extends CancellationException {

    /**
     * transient keeps the job out of Java serialization.
     */
    public final transient Object job;

    public JobCancellationException2(String str, Throwable th, Object job) {
        super(str);
        this.job = job;
        // The cause is attached only when non-null, since initCause may be called at most once.
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal when message, job and cause are equal under Objects.equals.
        if (obj != this) {
            if (!(obj instanceof JobCancellationException2)) {
                return false;
            }
            JobCancellationException2 other = (JobCancellationException2) obj;
            if (!java.util.Objects.equals(other.getMessage(), getMessage()) || !java.util.Objects.equals(other.job, this.job) || !java.util.Objects.equals(other.getCause(), getCause())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // The Throwable constructor calls this as well, so every instance ends up with an empty
        // stack trace and skips the cost of capturing one.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        int hashCode = getMessage().hashCode();
        int hashCode2 = this.job.hashCode();
        Throwable cause = getCause();
        // The message, job and cause hashes are combined with multiplier 31, and a null cause
        // contributes 0.
        return (((hashCode * 31) + hashCode2) * 31) + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
