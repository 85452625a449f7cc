package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * A node of the JSON tree of JsonObject, JsonArray and JsonPrimitive (a kind of JsonValue, whose
 * typed getters throw unless the node holds such a value); toString gives the node as JSON text.
 */
public abstract class JsonElement extends JsonValue {
    @Override
    public abstract JsonElement deepCopy();

    public final boolean isJsonArray() {
        return this instanceof JsonArray;
    }

    public final boolean isJsonObject() {
        return this instanceof JsonObject;
    }

    public final boolean isJsonPrimitive() {
        return this instanceof JsonPrimitive;
    }

    /** This node as an array; throws when it is none. */
    public final JsonArray i() {
        if (this instanceof JsonArray) return (JsonArray) this;
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    /** This node as an object; throws when it is none. */
    public final JsonObject j() {
        if (this instanceof JsonObject) return (JsonObject) this;
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        write(this, sb);
        return sb.toString();
    }

    private static void write(Object node, StringBuilder sb) {
        if (node instanceof JsonObject) {
            sb.append('{');
            boolean first = true;
            for (Object o : ((JsonObject) node).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (!first) sb.append(',');
                first = false;
                quote((String) entry.getKey(), sb);
                sb.append(':');
                write(entry.getValue(), sb);
            }
            sb.append('}');
        } else if (node instanceof JsonArray) {
            sb.append('[');
            Iterator it = ((JsonArray) node).iterator();
            boolean first = true;
            while (it.hasNext()) {
                if (!first) sb.append(',');
                first = false;
                write(it.next(), sb);
            }
            sb.append(']');
        } else if (node instanceof JsonPrimitive) {
            Object value = ((JsonPrimitive) node).value;
            if (value instanceof String) {
                quote((String) value, sb);
            } else {
                sb.append(value);
            }
        } else {
            sb.append("null");
        }
    }

    private static void quote(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }
}
