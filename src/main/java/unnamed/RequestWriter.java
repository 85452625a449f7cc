package unnamed;

/**
 * Starts a call's stream: its headers and path go to the stream's transport side. Part of the
 * program's copy of a gRPC client transport, whose HTTP/2 framing is not rebuilt.
 */
public final class RequestWriter {
    private RequestWriter() {
    }

    /** The caller holds the handler's lock. */
    public static void send(FrameHandler handler, RequestParams headers, String path) {
        handler.headers = headers;
        handler.path = path;
    }
}
