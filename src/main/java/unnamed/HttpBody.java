package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The body of an HTTP response: its length (-1 when unknown), its content type and its bytes.
 * readText reads it all in the charset the content type names, UTF-8 by default, and closes it.
 */
public abstract class HttpBody implements Closeable {
    public abstract long getContentLength();

    public abstract MediaType getContentType();

    public abstract ByteSource getBody();

    public final String readText() throws IOException {
        ByteSource source = getBody();
        try {
            MediaType type = getContentType();
            Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
            return source.readString(charset);
        } finally {
            source.close();
        }
    }

    @Override
    public void close() throws IOException {
        getBody().close();
    }
}
