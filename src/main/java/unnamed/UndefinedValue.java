/*
 * The script value for undefined: any instance equals any other, it converts to false, NaN and the
 * string undefined, has no iterator, and invoking a function on it throws IllegalStateException
 * naming the function. unwrap returns ScriptValue.UNDEFINED rather than this instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements ScriptValue {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof UndefinedValue;
    }

    @Override
    public final Iterator iterator2() {
        // Returns null rather than an empty iterator, so callers must check the result before
        // iterating.
        return null;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final ScriptValue invoke(String str, ScriptContext evalContext, ArrayList arrayList) {
        throw new IllegalStateException("Undefined has no function ".concat(str));
    }

    @Override
    public final Double asDouble() {
        return Double.NaN;
    }

    @Override
    public final ScriptValue unwrap() {
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final String asString() {
        return "undefined";
    }
}
