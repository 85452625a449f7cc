package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.StringWriter;
import java.util.Map;

/**
 * Writes a JSON stream into a TreeJsonObject tree (JsonTreeElement): the stream writer writes JSON text, which getTree
 * parses through Gson and turns into the tree.
 */
public final class TreeJsonWriter extends JsonWriterLike {
    private final StringWriter out;

    public TreeJsonWriter() {
        this(new StringWriter());
    }

    private TreeJsonWriter(StringWriter out) {
        super(out);
        this.out = out;
    }

    /** The tree of what was written; TreeJsonNull when nothing was. */
    public JsonTreeElement getTree() {
        String text = out.toString();
        return text.isEmpty() ? TreeJsonNull.a : fromGson(JsonParser.parseString(text));
    }

    public static JsonTreeElement fromGson(JsonElement element) {
        if (element.isJsonObject()) {
            TreeJsonObject object = new TreeJsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.u(entry.getKey(), fromGson(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JsonTreeArray array = new JsonTreeArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.a.add(fromGson(item));
            }
            return array;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return new JsonTreePrimitive(primitive.getAsBoolean());
            }
            return primitive.isNumber() ? new JsonTreePrimitive(primitive.getAsNumber()) : new JsonTreePrimitive(primitive.getAsString());
        }
        return TreeJsonNull.a;
    }
}
