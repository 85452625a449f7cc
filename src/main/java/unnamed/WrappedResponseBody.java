/*
 * Wraps a response body so its content is read through an ErrorTrackingSource, which is given this
 * wrapper, behind one buffered source; close, length and type go to the delegate. ioException is
 * never set in this class.
 */
package unnamed;

import java.io.IOException;

public final class WrappedResponseBody extends ResponseBody {

    public final ResponseBody delegateBody;
    public final RealBufferedSource bufferedSource;
    public IOException ioException;

    public WrappedResponseBody(ResponseBody delegate) {
        this.delegateBody = delegate;
        // delegate.source() is taken once here, so every source() call returns the same buffered
        // source.
        ErrorTrackingSource errorTracker = new ErrorTrackingSource(this, delegate.source());
        this.bufferedSource = new RealBufferedSource(errorTracker);
    }

    @Override
    public void close() {
        delegateBody.close();
    }

    @Override
    public long contentLength() {
        return delegateBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegateBody.contentType();
    }

    @Override
    public BufferedSource source() {
        return bufferedSource;
    }
}
