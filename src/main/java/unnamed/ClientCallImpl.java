package unnamed;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.internal.ClientStream;

import java.util.concurrent.Executor;

/**
 * A gRPC client call as its stream listener (Dispatcher kind 22) reads it: the method, the
 * executor its callbacks run on, the call's context, its options with the deadline
 * and the transport stream.
 */
public final class ClientCallImpl {
    public final MethodDescriptor method;
    public final Executor callExecutor;
    public final io.grpc.Context context;
    public final CallOptions callOptions;
    public ClientStream stream;

    public ClientCallImpl(MethodDescriptor method, Executor callExecutor, io.grpc.Context context, CallOptions callOptions) {
        this.method = method;
        this.callExecutor = callExecutor;
        this.context = context;
        this.callOptions = callOptions;
    }
}
