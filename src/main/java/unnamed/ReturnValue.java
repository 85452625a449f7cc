package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The result of a return statement: ends the function call with value. Everything else is
 * answered by the value itself.
 */
public final class ReturnValue implements ScriptValue {
    public final ScriptValue value;

    public ReturnValue(ScriptValue value) {
        this.value = value;
    }

    @Override
    public ScriptValue invoke(String name, ScriptContext ctx, ArrayList args) {
        return value.invoke(name, ctx, args);
    }

    @Override
    public ScriptValue unwrap() {
        return value;
    }

    @Override
    public Boolean asBoolean() {
        return value.asBoolean();
    }

    @Override
    public Double asDouble() {
        return value.asDouble();
    }

    @Override
    public String asString() {
        return value.asString();
    }

    @Override
    public Iterator iterator2() {
        return value.iterator2();
    }
}
