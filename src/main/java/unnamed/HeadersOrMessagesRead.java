package unnamed;

import io.grpc.ClientCall;
import io.grpc.Metadata;
import io.grpc.internal.ClientStreamListener;

import java.io.IOException;
import java.io.InputStream;

/** Hands a gRPC call's headers, or each message read from the stream, to the call's listener. */
public final class HeadersOrMessagesRead implements Runnable {
    public final Dispatcher listener;
    public final Object arg;

    public HeadersOrMessagesRead(Dispatcher listener, Metadata headers) {
        this.listener = listener;
        this.arg = headers;
    }

    public HeadersOrMessagesRead(Dispatcher listener, ClientStreamListener.MessageProducer producer) {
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
        ClientCallImpl call = (ClientCallImpl) listener.third;
        ClientStreamListener.MessageProducer producer = (ClientStreamListener.MessageProducer) arg;
        InputStream message;
        while ((message = producer.next()) != null) {
            try {
                observer.onMessage(call.method.parseResponse(message));
            } finally {
                try {
                    message.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
