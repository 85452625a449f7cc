package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A JSON object: named members in insertion order. */
public final class JsonObject extends JsonElement {
    public final LinkedHashMap<String, JsonElement> members = new LinkedHashMap<>();

    @Override
    public final JsonObject deepCopy() {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
            JsonElement value = entry.getValue();
            copy.members.put(entry.getKey(), value == null ? null : value.deepCopy());
        }
        return copy;
    }

    /** Sets a member; a null value is kept as JSON null. */
    public final void add(String name, JsonElement value) {
        members.put(name, value);
    }

    public final void addProperty(String name, String value) {
        members.put(name, value == null ? null : new JsonPrimitive(value));
    }

    public final void addProperty(String name, Number value) {
        members.put(name, value == null ? null : new JsonPrimitive(value));
    }

    public final void addProperty(String name, Boolean value) {
        members.put(name, value == null ? null : new JsonPrimitive(value));
    }

    public final JsonElement get(String name) {
        return members.get(name);
    }

    public final boolean has(String name) {
        return members.containsKey(name);
    }

    public final JsonElement remove(String name) {
        return members.remove(name);
    }

    public final Set<Map.Entry<String, JsonElement>> entrySet() {
        return members.entrySet();
    }

    public final int size() {
        return members.size();
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || (o instanceof JsonObject && ((JsonObject) o).members.equals(members));
    }

    @Override
    public final int hashCode() {
        return members.hashCode();
    }
}
