/*
 * Builds a request task: it takes the method descriptor, host, path and the attributes of the
 * RequestContext, then creates the FrameHandler. The FrameHandler gets the timeout, retry limit,
 * executor, message, connection config and holder.
 */
package unnamed;

public final class RequestRunner extends BaseRequestTask {
    public static final Buffer2 CONFIG_DEFAULTS = new Buffer2();

    public final MethodDescriptor request;
    public final TimestampDispatcher executor;
    public final FrameHandler frameHandler;
    public final String host;
    public final String path;
    public final Attributes attributes;
    public final ActionHandler retryAction;
    public boolean closed = false;

    public RequestRunner(MethodDescriptor descriptor, RequestParams requestParams, ConnectionConfig connectionConfig, RequestContext requestContext, TaggedHolder2 holder, Object requestMessage, int timeoutMs, int maxRetries, String host, String path, TimestampDispatcher executor, AppLibraryAdapter2 interceptorInvoker, CallConfig details) {
        // The same executor and interceptor adapter are shared with the base task and kept in
        // this.executor.
        super(new MultiModeComponent(17), executor, interceptorInvoker, requestParams, details, false);
        this.retryAction = new ActionHandler(18, this);
        this.executor = executor;
        this.request = descriptor;
        this.host = host;
        this.path = path;
        // The attributes are captured once here, so later changes to requestContext.attributes are
        // not seen by getAttributes.
        this.attributes = requestContext.attributes;

        String descriptorName = descriptor.name;
        // this is passed before the constructor finishes, so FrameHandler receives a partly built
        // runner.
        this.frameHandler = new FrameHandler(this, timeoutMs, executor, requestMessage, connectionConfig, holder, requestContext, maxRetries);
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }
}
