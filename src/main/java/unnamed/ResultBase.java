package unnamed;

/**
 * Common base of small result objects (SuccessResult and FailureResult, the outcomes of a
 * background job, and ResultHolder2). It carries no state of its own.
 */
public abstract class ResultBase {
}
