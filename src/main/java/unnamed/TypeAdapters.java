package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * The tree parser's adapter: JSON_VALUE reads one value of any kind into the JsonValue tree
 * (JsonObjectWrapper, HeaderList2, JsonPrimitive, NoneSpec) and writes such a tree back.
 */
public final class TypeAdapters {
    public static final TypeAdapter JSON_VALUE = new TypeAdapter() {
        @Override
        public Object read(JsonReaderLike2 reader) {
            try {
                return readValue(reader);
            } catch (IOException e) {
                // The caller tells an empty document from a broken one by the IOException itself.
                throw TypeAdapters.<RuntimeException>sneakyThrow(e);
            }
        }

        @Override
        public void write(JsonWriter2 writer, Object value) {
            writeValue(writer, (JsonValue) value);
        }
    };

    private TypeAdapters() {
    }

    static JsonValue readValue(JsonReaderLike2 reader) throws IOException {
        // Token codes are JsonToken ordinals + 1: 1 array, 3 object, 6 string, 7 number, 8 boolean.
        switch (reader.peek()) {
            case 1: {
                HeaderList2 array = new HeaderList2();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(readValue(reader));
                }
                reader.endArray();
                return array;
            }
            case 3: {
                JsonObjectWrapper object = new JsonObjectWrapper();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), readValue(reader));
                }
                reader.endObject();
                return object;
            }
            case 6:
                return new JsonPrimitive(reader.nextString());
            case 7:
                return new JsonPrimitive(reader.readNumber());
            case 8:
                return new JsonPrimitive(Boolean.valueOf(reader.nextBoolean()));
            default:
                reader.nextNull();
                return NoneSpec.INSTANCE;
        }
    }

    static void writeValue(JsonWriter2 writer, JsonValue value) {
        if (value == null || value instanceof NoneSpec) {
            writer.nullValue();
        } else if (value instanceof JsonPrimitive) {
            Object v = ((JsonPrimitive) value).value;
            if (v instanceof Boolean) {
                writer.value((Boolean) v);
            } else if (v instanceof Number) {
                writer.value((Number) v);
            } else {
                writer.value((String) v);
            }
        } else if (value instanceof HeaderList2) {
            writer.beginArray();
            for (JsonValue element : (HeaderList2) value) {
                writeValue(writer, element);
            }
            writer.endArray();
        } else {
            writer.beginObject();
            for (Map.Entry<Object, Object> e : ((JsonObjectWrapper) value).members.entrySet()) {
                writer.name((String) e.getKey());
                writeValue(writer, (JsonValue) e.getValue());
            }
            writer.endObject();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
