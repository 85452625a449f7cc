package unnamed;

import java.io.ByteArrayOutputStream;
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try {
            for (int n; (n = input.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
        } catch (IOException e) {
            if (e instanceof DecodeException) {
                ((DecodeException) e).recoverable = true;
            }
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
