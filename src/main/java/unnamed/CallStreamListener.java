package unnamed;

import io.grpc.Metadata;

/**
 * Receives the events of one attempt of a call stream: its headers, its messages, that it is
 * ready for more outbound messages, and its close with the status, how far the call got and
 * the trailers.
 */
public interface CallStreamListener {
    void onHeaders(Metadata metadata);

    void onMessages(KeyedRegistry producer);

    void onReady();

    void onClosed(StatusCodes status, ProgressKind rpcProgress, Metadata metadata);
}
