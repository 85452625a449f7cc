package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.StringReader;
import java.util.Map;

/**
 * Reads a TreeJsonObject tree (JsonTreeElement) as a JSON stream: the tree is turned into Gson's tree, whose JSON text
 * the stream reader then reads.
 */
public final class TreeJsonReader extends JsonReaderLike2 {
    public TreeJsonReader(JsonTreeElement element) {
        super(new StringReader(toGson(element).toString()));
    }

    public static JsonElement toGson(JsonTreeElement element) {
        if (element instanceof TreeJsonObject) {
            JsonObject object = new JsonObject();
            for (Map.Entry entry : (Iterable<Map.Entry>) ((TreeJsonObject) element).z()) {
                object.add((String) entry.getKey(), toGson((JsonTreeElement) entry.getValue()));
            }
            return object;
        }
        if (element instanceof JsonTreeArray) {
            JsonArray array = new JsonArray();
            for (JsonTreeElement item : ((JsonTreeArray) element).a) {
                array.add(toGson(item));
            }
            return array;
        }
        if (element instanceof JsonTreePrimitive) {
            Object value = ((JsonTreePrimitive) element).a;
            if (value instanceof Boolean) {
                return new JsonPrimitive((Boolean) value);
            }
            return value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive((String) value);
        }
        return JsonNull.INSTANCE;
    }
}
