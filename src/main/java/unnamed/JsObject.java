/*
 * A script object that stores named properties in a HashMap and behaves as an object value: it is
 * always truthy, converts to NaN as a number and to "[object Object]" as a string. unwrap gives a
 * shallow copy in which nested ScriptObjects are shared and other values are unwrapped in turn.
 * invoke answers "toString" itself and hands any other name to ScriptObject.callMethod, while
 * equality and hashing follow the property map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An object holding EvalValues under String keys.
 */
public class JsObject implements ScriptValue, ScriptObject {

    public final HashMap<String, ScriptValue> properties = new HashMap<String, ScriptValue>();

    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public final Double asDouble() {
        return Double.NaN;
    }

    @Override
    public final ScriptValue unwrap() {
        final JsObject clone = new JsObject();

        for (final Map.Entry<String, ScriptValue> property : properties.entrySet()) {
            // Other values are deep-copied through unwrap(), so changing the clone leaves this
            // object's primitives untouched.
            if (property.getValue() instanceof ScriptObject) {
                // ScriptObjects are passed by reference
                clone.properties.put(property.getKey(), property.getValue());
            } else {
                clone.properties.put(property.getKey(), property.getValue().unwrap());
            }
        }

        return clone;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("{");
        // The empty check matters: with no properties there is no comma, and deleteCharAt(-1)
        // would throw. Otherwise the last comma is the trailing one, so "{a: 1," becomes "{a: 1}";
        // key order follows the HashMap and is not fixed.
        if (!properties.isEmpty()) {
            for (final String key : properties.keySet()) {
                builder.append(String.format("%s: %s,", key, properties.get(key)));
            }
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        builder.append("}");
        return builder.toString();
    }

    @Override
    public ScriptValue invoke(String function, ScriptContext scope, ArrayList parameters) {
        if ("toString".equals(function)) {
            return new ScriptString(this.toString());
        }

        return ScriptObject.callMethod(this, new ScriptString(function), scope, parameters);
    }

    @Override
    public final ScriptValue getFunction(String property) {
        // A missing name yields UNDEFINED instead of null.
        return properties.containsKey(property) ? properties.get(property) : UNDEFINED;
    }

    @Override
    public final void putFunction(String property, ScriptValue value) {
        // Passing null deletes the property, so hasFunction reports false afterwards and no null
        // is stored.
        if (value == null) {
            properties.remove(property);
        } else {
            properties.put(property, value);
        }
    }

    @Override
    public final boolean hasFunction(String property) {
        return properties.containsKey(property);
    }

    @Override
    public final String asString() {
        return "[object Object]";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof JsObject)) {
            return false;
        }

        final JsObject other = (JsObject) o;

        // Two objects with equal property maps are equal regardless of identity; hashCode uses the
        // same map, which keeps the two consistent.
        return properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode();
    }

    @Override
    public final Iterator iterator2() {
        // Iterates over property names only, not values.
        return new StringIteratorWrapper(properties.keySet().iterator());
    }

}
