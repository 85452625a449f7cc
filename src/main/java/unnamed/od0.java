package unnamed;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;
import io.grpc.internal.ClientStream;

import java.util.concurrent.Executor;

/**
 * A gRPC client call as its stream listener (Dispatcher kind 22) reads it: the method (a), the
 * executor its callbacks run on (b), the call's context (e), its options with the deadline (h)
 * and the transport stream (i).
 */
public final class od0 {
    public final MethodDescriptor a;
    public final Executor b;
    public final io.grpc.Context e;
    public final CallOptions h;
    public ClientStream i;

    public od0(MethodDescriptor method, Executor callExecutor, io.grpc.Context context, CallOptions callOptions) {
        this.a = method;
        this.b = callExecutor;
        this.e = context;
        this.h = callOptions;
    }
}
