package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A store serializer that keeps the file's bytes as they are: the value is the byte array read,
 * empty while the file is.
 */
public final class PlainSerializer implements ValueSerializer {
    @Override
    public Object getDefaultValue() {
        return new byte[0];
    }

    @Override
    public Object readFrom(InputStream input, ContextHolder context) {
        try {
            return ByteStreams2.readAllBytes(input);
        } catch (IOException e) {
            throw new SerializationException("Cannot read the stored bytes", e);
        }
    }

    @Override
    public Object writeTo(Object value, OutputStream output, ContextHolder context) throws IOException {
        output.write((byte[]) value);
        return UnitSingleton.INSTANCE;
    }
}
