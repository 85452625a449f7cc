package unnamed;

import io.grpc.ClientCall;

/** Tells a gRPC call's listener that the call can take more messages. */
public final class md0 implements Runnable {
    public final Dispatcher listener;

    public md0(Dispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((ClientCall.Listener) listener.first).onReady();
    }
}
