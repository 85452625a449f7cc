package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * The JSON writer the type adapters write through: Gson's JsonWriter, whose IOException comes out
 * as Gson's unchecked JsonIOException (the adapters' write methods declare no checked exception).
 */
public class JsonWriterLike {
    public final JsonWriter writer;

    public JsonWriterLike(Writer out) {
        // A JsonWriter2, so the field bindings that write through JsonWriter2 can take it.
        this.writer = new JsonWriter2(out);
    }

    public JsonWriterLike beginArray() {
        try {
            writer.beginArray();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike endArray() {
        try {
            writer.endArray();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike beginObject() {
        try {
            writer.beginObject();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike endObject() {
        try {
            writer.endObject();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike name(String name) {
        try {
            writer.name(name);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike value(String value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike value(long value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike value(double value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike value(Boolean value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike value(Number value) {
        try {
            writer.value(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public JsonWriterLike nullValue() {
        try {
            writer.nullValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    /** Writes value as it is, already encoded JSON. */
    public JsonWriterLike jsonValue(String value) {
        try {
            writer.jsonValue(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return this;
    }

    public void close() {
        try {
            writer.close();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
