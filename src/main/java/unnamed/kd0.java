package unnamed;

import io.grpc.ClientCall;
import io.grpc.Metadata;
import io.grpc.internal.ClientStreamListener;

import java.io.IOException;
import java.io.InputStream;

/** Hands a gRPC call's headers, or each message read from the stream, to the call's listener. */
public final class kd0 implements Runnable {
    public final Dispatcher listener;
    public final Object arg;

    public kd0(Dispatcher listener, Metadata headers) {
        this.listener = listener;
        this.arg = headers;
    }

    public kd0(Dispatcher listener, ClientStreamListener.MessageProducer producer) {
        this.listener = listener;
        this.arg = producer;
    }

    @Override
    public void run() {
        ClientCall.Listener observer = (ClientCall.Listener) listener.first;
        if (arg instanceof Metadata) {
            observer.onHeaders((Metadata) arg);
            return;
        }
        od0 call = (od0) listener.third;
        ClientStreamListener.MessageProducer producer = (ClientStreamListener.MessageProducer) arg;
        InputStream message;
        while ((message = producer.next()) != null) {
            try {
                observer.onMessage(call.a.parseResponse(message));
            } finally {
                try {
                    message.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
