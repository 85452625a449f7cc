package unnamed;

import java.nio.channels.WritableByteChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.net.UploadDataProvider;

/**
 * Stand-in for the upload sink of Cronet's Java implementation (cronet-fallback, not served): the
 * request it uploads for and the channel the upload body is written to.
 */
public final class OutputChannelSink extends UploadSink {
    public final CronetRequest request;
    public WritableByteChannel outputChannel;
    /** Set once the output channel is closed. */
    public final AtomicBoolean closed = new AtomicBoolean();

    public OutputChannelSink(CronetRequest request, Executor serialExecutor, Executor callbackExecutor, UploadDataProvider provider) {
        super(serialExecutor, callbackExecutor, provider);
        this.request = request;
    }

    @Override
    public void onUploadError(Exception exception) {
        request.fail(new ExceptionWrapper("Exception received from UploadDataProvider", exception));
    }
}
