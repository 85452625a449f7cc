package unnamed;

import java.util.concurrent.CancellationException;

/**
 * The cancellation of a job, naming the job; the cause, when there is one, is kept.
 */
public final class JobCancellationException extends CancellationException {
    public final transient Object job;

    public JobCancellationException(String message, Throwable cause, Object job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
