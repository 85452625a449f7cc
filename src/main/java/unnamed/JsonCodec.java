package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;

/**
 * Turns the app's records (shortcut and widget data, remote config) into JSON text and back. A
 * field is named by its @SerializedName value, else by its own name. Unreadable text gives
 * null.
 */
public final class JsonCodec {
    public final Gson gson;

    public JsonCodec() {
        // Field names come from @SerializedName, which Gson reads itself.
        this.gson = new Gson();
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public Object fromJson(Class type, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public Object deserialize(String json, Class type) {
        return fromJson(type, json);
    }
}
