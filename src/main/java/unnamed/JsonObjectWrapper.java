/*
 * A JSON object node that keeps its named members in an OrderedTreeMap and never stores a Java
 * null: put and the addProperty overloads replace null with NoneSpec.INSTANCE. Typed getters cast
 * the stored value to the requested node kind. deepCopy builds a new wrapper by copying each
 * member through its own deepCopy.
 */
package unnamed;

import java.util.Map;

public final class JsonObjectWrapper extends JsonValue {
    public final OrderedTreeMap members;

    public JsonObjectWrapper() {
        Comparator2 comparator2 = OrderedTreeMap.DEFAULT_COMPARATOR;
        this.members = new OrderedTreeMap(false);
    }

    /**
     * True when a member named ping_strategy is present, even if its value is the null node,
     * because put never drops a key for a null value.
     */
    public final boolean hasPingStrategy() {
        return this.members.containsKey("ping_strategy");
    }

    public final EntrySetView entrySet() {
        return (EntrySetView) this.members.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when the other object is this instance or another wrapper with equal member maps;
        // hashCode uses the same map, so equal wrappers hash alike.
        if (obj == this || ((obj instanceof JsonObjectWrapper) && ((JsonObjectWrapper) obj).members.equals(this.members))) {
            return true;
        }
        return false;
    }

    public final HeaderList2 getArray(String str) {
        return (HeaderList2) this.members.get(str);
    }

    public final JsonValue getElement(String str) {
        return (JsonValue) this.members.get(str);
    }

    /**
     * Since JsonObjectWrapper is final, a key holding a JsonPrimitive makes this cast throw
     * ClassCastException.
     */
    public final JsonObjectWrapper getObject(String str) {
        return (JsonObjectWrapper) this.members.get(str);
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

    public final void put(String str, JsonValue jsonValue) {
        if (jsonValue == null) {
            jsonValue = NoneSpec.INSTANCE;
        }
        this.members.put(str, jsonValue);
    }

    @Override
    public final JsonObjectWrapper deepCopy() {
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper();
        // Keys are copied as they are, and values are copied through their own deepCopy.
        for (Map.Entry entry : (Iterable<Map.Entry>) (EntrySetView) this.members.entrySet()) {
            jsonObjectWrapper.put((String) entry.getKey(), ((JsonValue) entry.getValue()).deepCopy());
        }
        return jsonObjectWrapper;
    }

    /**
     * Each overload wraps a non-null value in a JsonPrimitive and maps null to NoneSpec.INSTANCE,
     * so passing a null Boolean still stores the key with the null node.
     */
    public final void addProperty(String str, Boolean bool) {
        JsonValue jsonValue;
        if (bool == null) {
            jsonValue = NoneSpec.INSTANCE;
        } else {
            jsonValue = new JsonPrimitive(bool);
        }
        put(str, jsonValue);
    }

    public final void addProperty(String str, Number number) {
        JsonValue jsonValue;
        if (number == null) {
            jsonValue = NoneSpec.INSTANCE;
        } else {
            jsonValue = new JsonPrimitive(number);
        }
        put(str, jsonValue);
    }

    public final void addProperty(String str, String str2) {
        JsonValue jsonValue;
        if (str2 == null) {
            jsonValue = NoneSpec.INSTANCE;
        } else {
            jsonValue = new JsonPrimitive(str2);
        }
        put(str, jsonValue);
    }
}
