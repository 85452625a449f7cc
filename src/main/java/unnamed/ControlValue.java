package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Control signal of loop and function flow (continue, break, return), named by its keyword. It is
 * no data value; the shared instances on ScriptValue are compared by identity.
 */
public final class ControlValue implements ScriptValue {
    public final String name;

    public ControlValue(String name) {
        this.name = name;
    }

    @Override
    public ScriptValue invoke(String name, ScriptContext ctx, ArrayList args) {
        throw new IllegalStateException("A " + this.name + " signal has no function " + name);
    }

    @Override
    public ScriptValue unwrap() {
        return this;
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Double asDouble() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return name;
    }

    @Override
    public Iterator iterator2() {
        return Collections.emptyIterator();
    }
}
