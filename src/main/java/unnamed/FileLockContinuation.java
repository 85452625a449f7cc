/*
 * Continuation for FileLockHost.lock. invokeSuspend stores the resumed result, sets the top bit of
 * state, and re-enters lock with this same object as its continuation.
 */
package unnamed;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

public final class FileLockContinuation
extends BaseContinuation {
    public final FileLockHost host;
    public FileInputStream lockFile;
    public FileLock fileLock;
    public boolean locked;
    public Object result;
    public int state;
    public FlowCollector owner;

    public FileLockContinuation(FileLockHost host, BaseContinuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.host.lock(null, this);
    }
}
