package unnamed;

/**
 * Starts a replacement attempt of a retried gRPC call (helper: the closed attempt's listener,
 * whose secondary is the RetryStream). Kind 0 is a scheduled retry, dropped if the call committed
 * meanwhile; kind 1 a transparent retry, started at once.
 */
public final class RetryTask implements Runnable {
    public final MultiTypeHelper helper;
    public final Substream substream;
    public final int kind;

    public RetryTask(MultiTypeHelper helper, Substream substream, int kind) {
        this.helper = helper;
        this.substream = substream;
        this.kind = kind;
    }

    @Override
    public void run() {
        RetryStream stream = (RetryStream) helper.secondary;
        if (kind == 0) {
            synchronized (stream.lock) {
                FutureHolder scheduled = stream.scheduledRetry;
                if (scheduled == null || scheduled.isCancelled()) {
                    stream.cancelStream(substream.stream);
                    return;
                }
                stream.scheduledRetry = null;
            }
        }
        stream.drain(substream);
    }
}
