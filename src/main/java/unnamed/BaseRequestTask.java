package unnamed;

/**
 * The base of one call's stream (RequestRunner): what the call was started with. Part of the
 * program's copy of a gRPC client transport.
 */
public abstract class BaseRequestTask {
    public final MultiModeComponent sink;
    public final TimestampDispatcher dispatcher;
    public final AppLibraryAdapter2 interceptorInvoker;
    public final RequestParams headers;
    public final CallConfig callConfig;
    public final boolean flag;

    public BaseRequestTask(MultiModeComponent sink, TimestampDispatcher dispatcher, AppLibraryAdapter2 interceptorInvoker,
            RequestParams headers, CallConfig callConfig, boolean flag) {
        this.sink = sink;
        this.dispatcher = dispatcher;
        this.interceptorInvoker = interceptorInvoker;
        this.headers = headers;
        this.callConfig = callConfig;
        this.flag = flag;
    }

    public abstract Attributes getAttributes();
}
