// MultiTaskAction.runChecked, moved out of it: a copy of Cronet's JavaUrlRequest read step (channel read, onReadCompleted / onSucceeded), not served (the build serves cronet-api and cronet-shared only), and it keeps these members package-private; it reads CronetTrafficLogger/TrafficInfoTask/ResponseInfoHolder, Cronet's request classes, which the tree lacks. No `new MultiTaskAction(` passes such a request (the ChannelReadTask interface it implemented had no other user), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskActionCronetCopy {
    /**
     * Reads one chunk. A missing channel is treated as end of stream, and a zero-byte read still
     * dispatches onReadCompleted.
     */
    @Override
    public void runChecked() throws IOException {
        CronetTrafficLogger logger = (CronetTrafficLogger)this.first;
        ByteBuffer buffer = (ByteBuffer)this.second;
        ReadableByteChannel channel = logger.channel;
        int read;
        if(channel != null) {
            ++logger.readCount;
            read = channel.read(buffer);
        } else {
            read = -1;
        }

        TrafficInfoTask callback = logger.callback;
        if(read != -1) {
            ResponseInfoHolder info = logger.responseInfo;
            callback.execute(new MultiCaseRunnable(callback, info, buffer, 11), "onReadCompleted");
            return;
        }

        // The channel is closed on every end-of-stream pass, before the state check.
        Channel openChannel = logger.channel;
        if (openChannel != null) {
            openChannel.close();
        }
        // The compare-and-set from 5 to 7 ensures disconnect and success are posted at most once.
        // Nothing is posted if the state is not 5.
        if(logger.state.compareAndSet(5, 7)) {
            logger.post("fireDisconnect", new ConnectionCloser(logger, 2));
            ResponseInfoHolder info = logger.responseInfo;
            callback.postNamed("onSucceeded", new SuccessNotifier(callback, info, 1));
        }
    }

}
