/*
 * Keeps the suspension state for RecentFilesManager.load: the stream, an intermediate state, the
 * last result and the resume label. On resume it stores the result, sets the label's sign bit and
 * calls load again with itself.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationBase {
    public FileInputStream stream;
    public Object state;
    public Object result;
    public int label;
    public final RecentFilesManager owner;

    public FileReadContinuation(RecentFilesManager recentFilesManager, ContinuationBase $completion) {
        super($completion);
        this.owner = recentFilesManager;
    }

    @Override public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return RecentFilesManager.load(this.owner, this);
    }
}
