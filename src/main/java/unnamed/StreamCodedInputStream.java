package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** An input over a stream: reads the stream to its end, then decodes those bytes as an array input. */
public final class StreamCodedInputStream extends ArrayCodedReader {

    public StreamCodedInputStream(InputStream input) {
        this(readAll(input));
    }

    private StreamCodedInputStream(byte[] bytes) {
        super(bytes, 0, bytes.length, true);
    }

    private static byte[] readAll(InputStream input) {
        try {
            return ByteStreams2.readAllBytes(input);
        } catch (IOException e) {
            if (e instanceof DecodeException) {
                ((DecodeException) e).recoverable = true;
            }
            throw new UncheckedIOException(e);
        }
    }
}
