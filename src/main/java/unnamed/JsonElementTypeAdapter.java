/*
 * Reads any JSON value into plain Java objects and writes values by delegating to the adapter for
 * their runtime class. read turns arrays into ArrayList, objects into OrderedTreeMap and scalars
 * into values through readValue. It walks nested containers with an explicit stack of open parents
 * rather than by recursion. Token case 0 starts an array and case 2 starts an object, while cases
 * 5 to 8 read a string, a number, a boolean and a null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonElementTypeAdapter extends JsonAdapter {
    public static final ElementTypeFactory TYPE_FACTORY = new ElementTypeFactory(1);
    public final AdsConfigLock gson;
    /**
     * Passed to AppUtils2.readNumber, which decides how number tokens are read.
     */
    public final int elementType;

    public JsonElementTypeAdapter(AdsConfigLock adsConfigLock, int elementType) {
        this.gson = adsConfigLock;
        this.elementType = elementType;
    }

    /**
     * Any other token is logged and becomes null without being consumed.
     */
    public final Serializable readValue(int token, JsonReaderLike2 reader) {
        switch (MathUtils.ordinalOf(token)) {
            case 5:
                return reader.nextString();
            case 6:
                return AppUtils2.readNumber(elementType, reader);
            case 7:
                return Boolean.valueOf(reader.nextBoolean());
            case 8:
                reader.nextNull();
                return null;
            default:
                Logger3.warn("Unexpected token: ".concat(AppUtils2.jsonTokenName(token)));
                return null;
        }
    }

    @Override
    public final Object read(JsonReaderLike2 reader) {
        Object current;
        int token = reader.peek();
        switch (MathUtils.ordinalOf(token)) {
            case 0:
                reader.beginArray();
                current = new ArrayList();
                break;
            case 2:
                reader.beginObject();
                current = new OrderedTreeMap(true);
                break;
            default:
                current = null;
                break;
        }
        if (current == null) {
            return readValue(token, reader);
        }
        // Open containers are kept on a stack instead of recursing.
        ArrayDeque parents = new ArrayDeque();
        while (true) {
            if (reader.hasNext()) {
                // Inside an object each entry starts with a name, which has to be read before
                // peeking at its value.
                String name = current instanceof Map ? reader.nextName() : null;
                int childToken = reader.peek();
                Object child;
                switch (MathUtils.ordinalOf(childToken)) {
                    case 0:
                        reader.beginArray();
                        child = new ArrayList();
                        break;
                    case 2:
                        reader.beginObject();
                        child = new OrderedTreeMap(true);
                        break;
                    default:
                        child = null;
                        break;
                }
                boolean isContainer = child != null;
                if (child == null) {
                    child = readValue(childToken, reader);
                }
                // A child container is attached to its parent before it is filled, so it already
                // holds its final place while reading continues inside it.
                if (current instanceof List) {
                    ((List) current).add(child);
                } else {
                    ((Map) current).put(name, child);
                }
                // The parent is pushed and reading continues inside the child. For [1, [2]], the
                // inner list is entered after 1 is added and left again when its end is read.
                if (isContainer) {
                    parents.addLast(current);
                    current = child;
                }
            } else {
                // Closing the current container returns to its parent; once no parent is left, the
                // outermost container is the result.
                if (current instanceof List) {
                    reader.endArray();
                } else {
                    reader.endObject();
                }
                if (parents.isEmpty()) {
                    return current;
                }
                current = parents.removeLast();
            }
        }
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        if (value == null) {
            writer.nullValue();
            return;
        }
        Class type = value.getClass();
        JsonAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        // If the runtime class resolves to this adapter type again, delegating would come straight
        // back here, so an empty array is written instead.
        if (adapter instanceof JsonElementTypeAdapter) {
            writer.beginArray();
            writer.endArray();
            return;
        }
        adapter.write(writer, value);
    }
}
