package unnamed;

/**
 * Continuation state for ResumableTask.resume. result and label carry the resume point between
 * calls.
 */
public final class ResumableBlock extends ContinuationBase {

	public ResumableTask ignored;
	public Object result;
	public int label;
	public final ResumableTask outer;

	public ResumableBlock(ResumableTask outer, SuspendContinuation3 completion) {
		super(completion);
		this.outer = outer;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// sign bit marks that the call resumes from this continuation
		label |= Integer.MIN_VALUE;
		return ResumableTask.resume(outer, this);
	}
}
