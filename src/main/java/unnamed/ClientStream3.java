package unnamed;

/**
 * One call's stream on a transport: messages out, flow control, settings, cancel and half-close.
 * (The first-commit ClientStream class holds the call-level members.)
 */
public interface ClientStream3 {
    void setMessageCompression(boolean enabled);
    void setDeadline(StreamDeadline deadline);
    void request(int count);
    void setDecompressors(DecompressorSet decompressors);
    void cancel(StreamStatus status);
    boolean isReady();
    void flush();
    void setCompressor(StreamCompressor compressor);
    StreamAttributes getAttributes();
    void appendTimeoutInsight(TimeoutInsight insight);
    void halfClose();
    void writeMessage(OutboundMessage message);
    void setMaxInboundMessageSize(int size);
    void setMaxOutboundMessageSize(int size);
    void start(StreamListener listener);
    void optimizeForDirectExecutor();
}
