package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * An unevaluated call node of a script: the operator id (name) and its argument nodes. The
 * evaluator resolves it through the OperatorGroup registered for name.
 */
public final class FunctionCall implements ScriptValue {
    public final String name;
    public final ArrayList args;

    public FunctionCall(String name, ArrayList args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public ScriptValue invoke(String name, ScriptContext ctx, ArrayList args) {
        throw new IllegalStateException("An unevaluated call has no function " + name);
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
        return name;
    }

    @Override
    public Iterator iterator2() {
        return Collections.emptyIterator();
    }
}
