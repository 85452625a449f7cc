package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Encodes objects as JSON with the encoders of its config; the upload backend writes its request
 * bodies through it.
 */
public final class DataEncoder {
    public final EncoderConfigBuilder config;

    public DataEncoder(EncoderConfigBuilder config) {
        this.config = config;
    }

    /** Writes value as JSON to writer and flushes it; the writer stays open. */
    public void encode(Object value, Writer writer) throws IOException {
        JsonValueWriter context = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues);
        context.encodeValue(value);
        context.finish();
    }

    public String encode(Object value) {
        StringWriter writer = new StringWriter();
        try {
            encode(value, writer);
        } catch (IOException e) {
            // A StringWriter does not fail.
        }
        return writer.toString();
    }
}
