package dramerex;

import unnamed.JsonElement;
import unnamed.JsonObject;
import unnamed.JsonObjectWrapper;
import unnamed.JsonValue;
import unnamed.NoneSpec;

/**
 * Stand-in for the ad SDK's JSON read helpers: a member's value, or the given default when the
 * member is absent or JSON null. The ads SDK is not rebuilt.
 */
public final class ae1 {
    private ae1() {
    }

    private static boolean isAbsent(JsonValue value) {
        return value == null || value instanceof NoneSpec;
    }

    public static String a(JsonObjectWrapper json, String key, String defaultValue) {
        JsonValue value = json.getElement(key);
        return isAbsent(value) ? defaultValue : value.getAsString();
    }

    /** The member as a long; 0 when it is absent. */
    public static long f(JsonObjectWrapper json, String key) {
        JsonValue value = json.getElement(key);
        return isAbsent(value) ? 0L : value.getAsLong();
    }

    /** The value itself when it is a JSON object, else null. */
    public static JsonObjectWrapper a(JsonValue value) {
        return value instanceof JsonObjectWrapper ? (JsonObjectWrapper) value : null;
    }

    public static String a(JsonObject json, String key, String defaultValue) {
        JsonElement value = json.get(key);
        return value == null ? defaultValue : value.getAsString();
    }

    public static int a(JsonObject json, String key, int defaultValue) {
        JsonElement value = json.get(key);
        return value == null ? defaultValue : value.getAsInt();
    }

    public static boolean a(JsonObject json, String key, boolean defaultValue) {
        JsonElement value = json.get(key);
        return value == null ? defaultValue : value.getAsBoolean();
    }

    /** The member as a JSON array; null when json is null or the member is absent or no array. */
    public static com.google.gson.JsonArray e(com.google.gson.JsonObject json, String key) {
        com.google.gson.JsonElement value = json == null ? null : json.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }

    /** Element index as a JSON object; null when it is out of range or no object. */
    public static com.google.gson.JsonObject a(com.google.gson.JsonArray array, int index) {
        com.google.gson.JsonElement value = index < array.size() ? array.get(index) : null;
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    public static String a(com.google.gson.JsonObject json, String key, String defaultValue) {
        com.google.gson.JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsString();
    }
}
