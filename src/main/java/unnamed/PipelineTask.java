/*
 * Runnable whose variant picks one ClientStream2 step: 0 starts the sink, 1 calls process, 2
 * flushes the sink, and any other value finishes it.
 */
package unnamed;

public final class PipelineTask implements Runnable {
    public final int variant;
    public final ClientStream2 stream;

    public PipelineTask(ClientStream2 clientStream2, int i) {
        this.variant = i;
        this.stream = clientStream2;
    }

    @Override
    public final void run() {
        int i = this.variant;
        ClientStream2 clientStream = this.stream;
        switch (i) {
            case 0:
                clientStream.sink.start();
                return;
            case 1:
                clientStream.process();
                return;
            case 2:
                clientStream.sink.flush();
                return;
            // Values above 2 and negative values all land here.
            default:
                clientStream.sink.finish();
                return;
        }
    }
}
