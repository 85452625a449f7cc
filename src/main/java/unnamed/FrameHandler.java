package unnamed;

/**
 * The transport side of one call's stream (RequestRunner.frameHandler): what the stream sends
 * with, and, once RequestWriter.send ran, the headers and path it was started with. Sends are
 * made under lock.
 */
public final class FrameHandler {
    public final Object lock = new Object();
    public final RequestRunner stream;
    public final int timeoutMs;
    public final TimestampDispatcher executor;
    public final Object requestMessage;
    public final Object connectionConfig;
    public final TaggedHolder2 holder;
    public final RequestContext requestContext;
    public final int maxRetries;
    public RequestParams headers;
    public String path;

    public FrameHandler(RequestRunner stream, int timeoutMs, TimestampDispatcher executor, Object requestMessage,
            Object connectionConfig, TaggedHolder2 holder, RequestContext requestContext, int maxRetries) {
        this.stream = stream;
        this.timeoutMs = timeoutMs;
        this.executor = executor;
        this.requestMessage = requestMessage;
        this.connectionConfig = connectionConfig;
        this.holder = holder;
        this.requestContext = requestContext;
        this.maxRetries = maxRetries;
    }
}
