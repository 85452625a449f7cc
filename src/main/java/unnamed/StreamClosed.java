package unnamed;

import io.grpc.ClientCall;
import io.grpc.Metadata;
import io.grpc.Status;

/** Hands a gRPC call's final status and trailers to the call's listener. */
public final class StreamClosed implements Runnable {
    public final Dispatcher listener;
    public final Status status;
    public final Metadata trailers;

    public StreamClosed(Dispatcher listener, Status status, Metadata trailers) {
        this.listener = listener;
        this.status = status;
        this.trailers = trailers;
    }

    @Override
    public void run() {
        ((ClientCall.Listener) listener.first).onClose(status, trailers);
    }
}
