package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * Holds JsonTreeElement elements in a LinkedTreeMap (gson's, insertion ordered) keyed by string. Equality and hash come from that map alone.
 */
public final class z93 extends JsonTreeElement {
    public final LinkedTreeMap a;

    public z93() {
        a = new LinkedTreeMap(false);
    }

    public final JsonTreeElement A(String key) {
        return (JsonTreeElement) a.get(key);
    }

    public final JsonTreeArray B(String key) {
        return (JsonTreeArray) a.get(key);
    }

    public final z93 C(String key) {
        return (z93) a.get(key);
    }

    public final boolean D() {
        return a.containsKey("ping_strategy");
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof z93 && ((z93) other).a.equals(a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    /**
     * Null is stored as y93.a, so a key is never mapped to null.
     */
    public final void u(String key, JsonTreeElement value) {
        JsonTreeElement element = value == null ? y93.a : value;
        a.put(key, element);
    }

    public final void v(Number number, String key) {
        u(key, number == null ? y93.a : new JsonTreePrimitive(number));
    }

    public final void w(String key, Boolean value) {
        u(key, value == null ? y93.a : new JsonTreePrimitive(value));
    }

    public final void x(String key, String value) {
        u(key, value == null ? y93.a : new JsonTreePrimitive(value));
    }

    /**
     * A copy whose values are each copied through their own a().
     */
    @Override
    public final z93 a() {
        z93 copy = new z93();
        for (Map.Entry entry : (Iterable<Map.Entry>) a.entrySet()) {
            copy.u((String) entry.getKey(), ((JsonTreeElement) entry.getValue()).a());
        }
        return copy;
    }

    public final Set z() {
        return a.entrySet();
    }
}
