package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * The JSON writer the type adapters write to: Gson's streaming writer, with the other names the
 * adapters use for its null, string and number values. The adapters' write methods declare no
 * IOException, so a failed write comes out as UncheckedIOException.
 */
public class JsonWriter2 extends JsonWriter {
    public JsonWriter2(Writer out) {
        super(out);
    }

    private static UncheckedIOException unchecked(IOException e) {
        return new UncheckedIOException(e);
    }

    @Override
    public JsonWriter2 beginArray() {
        try {
            super.beginArray();
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 endArray() {
        try {
            super.endArray();
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 beginObject() {
        try {
            super.beginObject();
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 endObject() {
        try {
            super.endObject();
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 name(String name) {
        try {
            super.name(name);
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 value(String value) {
        try {
            super.value(value);
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 value(boolean value) {
        try {
            super.value(value);
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 value(Boolean value) {
        try {
            super.value(value);
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 value(double value) {
        try {
            super.value(value);
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 value(long value) {
        try {
            super.value(value);
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 value(Number value) {
        try {
            super.value(value);
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    @Override
    public JsonWriter2 nullValue() {
        try {
            super.nullValue();
        } catch (IOException e) {
            throw unchecked(e);
        }
        return this;
    }

    public JsonWriter2 writeNull() {
        return nullValue();
    }

}
