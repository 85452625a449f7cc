package unnamed;

/**
 * Stand-in for the read start of Cronet's Java upload sink (cronet-fallback, not served): kind 0
 * asks the upload data provider for the next chunk, on the upload executor.
 */
public final class ReadStartRunnable implements AsyncAction {
    public final UploadSink sink;

    public ReadStartRunnable(UploadSink sink, int kind) {
        this.sink = sink;
    }

    @Override
    public void execute() {
        UploadSink sink = this.sink;
        sink.pendingState.set(0);
        sink.readBuffer.clear();
        sink.postToSerialExecutor((RewindCallback & Runnable) () -> {
            try {
                sink.retryPolicy.read(sink, sink.readBuffer);
            } catch (Exception e) {
                sink.onUploadError(e);
            }
        }, "readChunk");
    }
}
