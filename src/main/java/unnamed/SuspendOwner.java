package unnamed;

/**
 * The owner of a suspending step: execute runs the step for arg and, when it has to wait, resumes
 * later through the given continuation (ResumeContinuation calls it again with null).
 */
public interface SuspendOwner {
    Object execute(Object arg, ContinuationBase continuation);
}
