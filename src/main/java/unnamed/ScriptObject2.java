/*
 * Base script object with a name and a table of named function values. getFunction, putFunction
 * and hasFunction read and write that table, and iteration walks its keys. invoke answers toString
 * itself and passes any other method to ScriptObject.callMethod; subclasses supply the list-based
 * invoke. Equality and hashing use the name alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject2 implements ScriptValue, ScriptObject {
    public final String name;

    public final HashMap children = new HashMap();

    public ScriptObject2(String className) {
        this.name = className;
    }

    @Override
    public final String asString() {
        return this.name;
    }

    @Override
    public ScriptValue unwrap() {
        return this;
    }

    @Override
    public final ScriptValue getFunction(String key) {
        if (this.children.containsKey(key))
            return (ScriptValue) this.children.get(key);
        // A missing key gives UNDEFINED, not null.
        return UNDEFINED;
    }

    @Override
    public final void putFunction(String key, ScriptValue function) {
        // Passing a null function deletes the entry instead of storing null.
        if (function == null) {
            this.children.remove(key);
        } else {
            this.children.put(key, function);
        }
    }

    @Override
    public final boolean hasFunction(String key) {
        return this.children.containsKey(key);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScriptObject2)) return false;
        ScriptObject2 object = (ScriptObject2) o;
        // An object with a null name equals only itself.
        if (this.name != null) {
            return this.name.equals(object.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.name != null) ? this.name.hashCode() : 0;
    }

    @Override
    public final Iterator iterator2() {
        final Iterator superIterator = this.children.keySet().iterator();
        return new StringIteratorWrapper(superIterator);
    }

    @Override
    public final Double asDouble() {
        // As a number a script object is NaN, and as a boolean it is true.
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final ScriptValue invoke(String method, ScriptContext launchArgs, ArrayList args) {
        if ("toString".equals(method))
            return new ScriptString(this.name);
        return ScriptObject.callMethod(this, new ScriptString(method), launchArgs, args);
    }

    public abstract ScriptValue invoke(ScriptContext context, List args);
}
