package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the read result of Cronet's Java upload sink (cronet-fallback, not served): kind 1
 * writes the chunk the provider read to the output channel, then reads on unless it was the last.
 */
public final class ReadResultRunnable implements AsyncAction {
    public final UploadSink sink;
    public final boolean finalChunk;

    public ReadResultRunnable(UploadSink sink, boolean finalChunk, int kind) {
        this.sink = sink;
        this.finalChunk = finalChunk;
    }

    @Override
    public void execute() {
        UploadSink sink = this.sink;
        ByteBuffer buffer = sink.readBuffer;
        buffer.flip();
        try {
            while (buffer.hasRemaining()) {
                sink.readOffset += ((OutputChannelSink) sink).outputChannel.write(buffer);
            }
        } catch (IOException e) {
            sink.onUploadError(e);
            return;
        }
        if (!finalChunk && sink.readOffset != sink.length) {
            new ReadStartRunnable(sink, 0).execute();
        }
    }
}
