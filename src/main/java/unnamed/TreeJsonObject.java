/*
 * Mutable JSON object node backed by a string-keyed map. The typed getters cast whatever is stored
 * under a key, the setters wrap numbers, booleans and strings in JsonTreePrimitive and all store
 * through u, and a() produces a deep copy.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * Holds JsonTreeElement elements in a LinkedTreeMap (gson's, insertion ordered) keyed by string. Equality and hash come from that map alone.
 */
public final class TreeJsonObject extends JsonTreeElement {
    public final LinkedTreeMap a;

    public TreeJsonObject() {
        // Gson's flag is allowNullValues, and false makes the map reject null values, so u
        // substitutes the null element.
        a = new LinkedTreeMap(false);
    }

    public final JsonTreeElement A(String key) {
        return (JsonTreeElement) a.get(key);
    }

    /**
     * Missing keys return null, and a key holding a different element type throws
     * ClassCastException. The same holds for C.
     */
    public final JsonTreeArray B(String key) {
        return (JsonTreeArray) a.get(key);
    }

    public final TreeJsonObject C(String key) {
        return (TreeJsonObject) a.get(key);
    }

    public final boolean D() {
        // Tests only whether the key is present, so a key mapped to the null element still counts.
        return a.containsKey("ping_strategy");
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof TreeJsonObject && ((TreeJsonObject) other).a.equals(a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    /**
     * Null is stored as TreeJsonNull.a, so a key is never mapped to null.
     */
    public final void u(String key, JsonTreeElement value) {
        JsonTreeElement element = value == null ? TreeJsonNull.a : value;
        a.put(key, element);
    }

    /**
     * The number comes first here, while w and x take the key first.
     */
    public final void v(Number number, String key) {
        u(key, number == null ? TreeJsonNull.a : new JsonTreePrimitive(number));
    }

    public final void w(String key, Boolean value) {
        u(key, value == null ? TreeJsonNull.a : new JsonTreePrimitive(value));
    }

    public final void x(String key, String value) {
        u(key, value == null ? TreeJsonNull.a : new JsonTreePrimitive(value));
    }

    @Override
    public final TreeJsonObject a() {
        TreeJsonObject copy = new TreeJsonObject();
        // Every value is copied through its own a(), so nested objects and arrays are duplicated
        // too. The copy keeps the original insertion order.
        for (Map.Entry entry : (Iterable<Map.Entry>) a.entrySet()) {
            copy.u((String) entry.getKey(), ((JsonTreeElement) entry.getValue()).a());
        }
        return copy;
    }

    public final Set z() {
        // Returns the map's live entry set, not a snapshot.
        return a.entrySet();
    }
}
