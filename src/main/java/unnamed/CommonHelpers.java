package unnamed;

import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads one JSON value from a reader into the tree's JSON elements.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /**
     * An empty source gives JsonNullNode; malformed JSON or a bad number is a JsonSyntaxError and
     * any other read failure a JsonIoError.
     */
    public static JsonElement parseJson(JsonTokenReader reader) {
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            return readElement(reader);
        } catch (EOFException e) {
            if (isEmpty) {
                return JsonNullNode.INSTANCE;
            }
            throw new JsonSyntaxError(e);
        } catch (MalformedJsonException | NumberFormatException e) {
            throw new JsonSyntaxError(e);
        } catch (IOException e) {
            throw new JsonIoError(e);
        }
    }

    // Token numbers as JsonReaderLike2.peek gives them: 1 begin array, 3 begin object, 6 string,
    // 7 number, 8 boolean, 9 null.
    private static JsonElement readElement(JsonTokenReader reader) throws IOException {
        switch (reader.peek()) {
            case 1: {
                JsonArray array = new JsonArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(readElement(reader));
                }
                reader.endArray();
                return array;
            }
            case 3: {
                JsonObject object = new JsonObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    object.add(name, readElement(reader));
                }
                reader.endObject();
                return object;
            }
            case 6:
                return new JsonPrimitive(reader.nextString());
            case 7:
                return new JsonPrimitive(reader.readNumber());
            case 8:
                return new JsonPrimitive(reader.nextBoolean());
            case 9:
                reader.nextNull();
                return JsonNullNode.INSTANCE;
            default:
                throw new IllegalArgumentException("Unexpected token" + reader.getLocation());
        }
    }

    /** The error a client builder throws for an API that builds no client from these options. */
    public static RuntimeException failureFor(Object options) {
        return new UnsupportedOperationException("No client is built for options " + options);
    }
}
