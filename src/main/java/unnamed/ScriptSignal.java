package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Marks a failed evaluation: callers that get one stop their operation (for example reduce). It
 * is no data value, so it has no methods and converts to false, NaN and its message.
 */
public final class ScriptSignal implements ScriptValue {
    public final String message;

    public ScriptSignal(String message) {
        this.message = message == null ? "" : message;
    }

    @Override
    public ScriptValue invoke(String name, ScriptContext ctx, ArrayList args) {
        throw new IllegalStateException("A failed evaluation has no function " + name);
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
        return message;
    }

    @Override
    public Iterator iterator2() {
        return Collections.emptyIterator();
    }

    @Override
    public String toString() {
        return "ScriptSignal(" + message + ")";
    }
}
