package unnamed;

import io.grpc.ClientCall;

/** Tells a gRPC call's listener that the call can take more messages. */
public final class StreamOnReady implements Runnable {
    public final Dispatcher listener;

    public StreamOnReady(Dispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((ClientCall.Listener) listener.first).onReady();
    }
}
