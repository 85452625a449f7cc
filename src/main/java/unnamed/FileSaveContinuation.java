/*
 * Continuation state for FileSaver.save, keeping its stream, position and result across
 * suspensions. Each resume stores the result, sets the sign bit of state and calls save again with
 * this object.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileSaveContinuation extends ContinuationBase {

    public FileOutputStream outputStream;
    public long position;
    public Object result;
    public int state;

    public FileSaveContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.state |= Integer.MIN_VALUE;
        return FileSaver.save(null, this);
    }
}
