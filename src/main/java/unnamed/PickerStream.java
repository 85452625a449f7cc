package unnamed;

import java.util.concurrent.Executor;

/**
 * A call whose config a selector (one a name resolver handed over) picks when it starts: the
 * method's settings from the picked config go on the call's options, then the real call is made
 * through channel and started.
 */
public final class PickerStream extends ClientStream {
    public final ConfigSelector picker;
    public final ClientCallFactory channel;
    public final Executor callExecutor;
    public final MethodDescriptor method;
    public CallConfig callOptions;
    public ClientStream delegate;

    public PickerStream(ConfigSelector picker, ClientCallFactory channel, Executor callExecutor,
                        MethodDescriptor method, CallConfig callOptions) {
        this.picker = picker;
        this.channel = channel;
        this.callExecutor = callExecutor;
        this.method = method;
        this.callOptions = callOptions;
    }

    @Override
    public void start(StreamListener listener, RequestParams headers) {
        ServiceConfig config = picker.config;
        Object entry = config.byMethod.get(method.fullMethodName);
        if (entry == null) {
            entry = config.byService.get(method.serviceName);
        }
        if (entry == null) {
            entry = config.fallback;
        }
        if (entry != null) {
            callOptions = callOptions.withOption(ResolvedEntry.CONTEXT_KEY, entry);
        }
        delegate = channel.create(method, callOptions);
        delegate.start(listener, headers);
    }

    @Override
    public void cancel(String message, Throwable cause) {
        if (delegate != null) {
            delegate.cancel(message, cause);
        }
    }

    @Override
    public void halfClose() {
        delegate.halfClose();
    }

    @Override
    public void request(int numMessages) {
        delegate.request(numMessages);
    }

    @Override
    public void sendMessage(Object message) {
        delegate.sendMessage(message);
    }
}
