package unnamed;

import io.grpc.Attributes;
import io.grpc.Compressor;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.Status;
import io.grpc.internal.InsightBuilder;

import java.io.InputStream;

/**
 * One call's stream on a transport: messages out, flow control, settings, cancel and half-close.
 * (The first-commit ClientStream class holds the call-level members.)
 */
public interface ClientStream3 {
    void setMessageCompression(boolean enabled);
    void setDeadline(Deadline deadline);
    void request(int count);
    void setDecompressors(DecompressorRegistry decompressors);
    void cancel(Status status);
    boolean isReady();
    void flush();
    void setCompressor(Compressor compressor);
    Attributes getAttributes();
    void appendTimeoutInsight(InsightBuilder insight);
    void halfClose();
    void writeMessage(InputStream message);
    void setMaxInboundMessageSize(int size);
    void setMaxOutboundMessageSize(int size);
    void start(StreamListener listener);
    void optimizeForDirectExecutor();
}
