package unnamed;

import java.io.IOException;

/**
 * JsonAdapter.nullSafe's wrapper: a JSON null reads as null and a null value writes as JSON null;
 * everything else goes to the wrapped adapter.
 */
public final class NullSafeJsonAdapter extends JsonAdapter {
    public final JsonAdapter delegate;

    public NullSafeJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReaderLike2 reader) {
        try {
            // 9 is the reader's null token.
            if (reader.peek() == 9) {
                reader.nextNull();
                return null;
            }
        } catch (IOException e) {
            throw new IoParseException(e);
        }
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriterLike writer, Object value) {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, value);
        }
    }
}
