/*
 * Continuation state for FileLoadTask's suspending read: it keeps the open stream, the value it
 * was resumed with and the state label, and each resume re-enters FileLoadTask.resume with itself.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadBlock extends ContinuationBase {

	public Object ignored;
	public FileInputStream stream;
	public Object result;
	public int label;
	public final FileLoadTask owner;

	public FileReadBlock(FileLoadTask owner, SuspendContinuation3 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// sign bit marks that the call resumes from this continuation
		label |= Integer.MIN_VALUE;
		return FileLoadTask.resume(owner, this);
	}
}
