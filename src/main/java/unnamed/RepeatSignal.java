package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Control signal: the statement that produced it is run once more. It is no data value.
 */
public final class RepeatSignal implements ScriptValue {
    public static final RepeatSignal INSTANCE = new RepeatSignal();

    @Override
    public ScriptValue invoke(String name, ScriptContext ctx, ArrayList args) {
        throw new IllegalStateException("A repeat signal has no function " + name);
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
        return "repeat";
    }

    @Override
    public Iterator iterator2() {
        return Collections.emptyIterator();
    }
}
