package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A function value of the script runtime. Subclasses give the body in call; invoke is the form
 * scope lookups use. As a value a function is truthy, NaN as a number, and prints as its name.
 */
public abstract class ScriptFunction implements ScriptValue {
    public final String name;

    public ScriptFunction(String name) {
        this.name = name;
    }

    /** Runs the function with arguments that are still unresolved nodes of the caller. */
    public abstract ScriptValue call(ScriptContext context, List arguments);

    /** A copy that can be stored in another scope without sharing mutable state. */
    public abstract ScriptValue copy();

    public ScriptValue invoke(ScriptContext context, List arguments) {
        return call(context, arguments);
    }

    /** Functions have no methods of their own except toString. */
    @Override
    public ScriptValue invoke(String method, ScriptContext ctx, ArrayList args) {
        if ("toString".equals(method)) {
            return new ScriptString(asString());
        }
        throw new IllegalArgumentException(method + " is not a function");
    }

    @Override
    public ScriptValue unwrap() {
        return this;
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public Double asDouble() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return name == null || name.isEmpty() ? "function" : name;
    }

    @Override
    public Iterator iterator2() {
        return Collections.emptyIterator();
    }

    @Override
    public String toString() {
        return asString();
    }
}
