package unnamed;

/**
 * Turns a finished step into a task that is already completed with true, for chains that only
 * need to know the step succeeded.
 */
public interface SuccessHandler {
    default com.google.android.gms.tasks.Task completeWithTrue(Object value) {
        return IconEditHelper.completedTask(Boolean.TRUE);
    }
}
