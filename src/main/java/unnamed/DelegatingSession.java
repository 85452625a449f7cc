/*
 * A ClientStream3 wrapper owned by a TracingTransport. Every stream call except start and toString
 * is passed to the delegate unchanged. start first updates the owner's tracer, then hands the
 * delegate a wrapped listener that also references this session. toString reports only the
 * delegate, so the wrapper shows up in logs as just its inner stream.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.Attributes;
import io.grpc.Compressor;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.Status;
import io.grpc.internal.InsightBuilder;

import java.io.InputStream;

public final class DelegatingSession implements ClientStream3 {
    public final TracingTransport owner;
    public final ClientStream3 delegate;

    public DelegatingSession(TracingTransport owner, ClientStream3 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void setMessageCompression(boolean enabled) {
        delegate.setMessageCompression(enabled);
    }

    @Override
    public final void setDeadline(Deadline deadline) {
        delegate.setDeadline(deadline);
    }

    @Override
    public final void request(int count) {
        delegate.request(count);
    }

    @Override
    public final void setDecompressors(DecompressorRegistry decompressors) {
        delegate.setDecompressors(decompressors);
    }

    @Override
    public final void cancel(Status status) {
        delegate.cancel(status);
    }

    @Override
    public final boolean isReady() {
       return delegate.isReady();
    }

    @Override
    public final void flush() {
        delegate.flush();
    }

    @Override
    public final void setCompressor(Compressor compressor) {
        delegate.setCompressor(compressor);
    }

    @Override
    public final Attributes getAttributes() {
        return delegate.getAttributes();
    }

    @Override
    public final void appendTimeoutInsight(InsightBuilder insight) {
        delegate.appendTimeoutInsight(insight);
    }

    @Override
    public final void halfClose() {
        delegate.halfClose();
    }

    @Override
    public final void writeMessage(InputStream message) {
        delegate.writeMessage(message);
    }

    @Override
    public final void setMaxInboundMessageSize(int size) {
        delegate.setMaxInboundMessageSize(size);
    }

    @Override
    public final void setMaxOutboundMessageSize(int size) {
        delegate.setMaxOutboundMessageSize(size);
    }

    @Override
    public final void start(StreamListener listener) {
        // Before the delegate starts, the call counter in tracer.first is incremented and nowNanos
        // is called on tracer.third.
        TaggedHolder tracer = this.owner.tracer;
        ((CallCounter) tracer.first).increment();
        ((EmptyNode) tracer.third).nowNanos();
        // The delegate receives a MultiRoleHolder2 of kind 11 that holds this session and the
        // caller's listener, not the listener itself.
        MultiRoleHolder2 wrapped = new MultiRoleHolder2(11, this, listener);
        delegate.start(wrapped);
    }

    @Override
    public final void optimizeForDirectExecutor() {
        delegate.optimizeForDirectExecutor();
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("delegate", delegate);
        return helper.toString();
    }
}
