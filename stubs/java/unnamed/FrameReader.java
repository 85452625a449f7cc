package unnamed;

import okio.BufferedSource;

/** Stand-in for grpc-okhttp's HTTP/2 frame reader: it holds the source frames come from. */
public final class FrameReader {
    public final BufferedSource source;

    public FrameReader(BufferedSource source) {
        this.source = source;
    }
}
