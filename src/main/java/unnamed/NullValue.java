package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** The script value null: false, 0 as a number, "null" as text, and no functions. */
public final class NullValue implements ScriptValue {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof NullValue;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Iterator iterator2() {
        return null;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final ScriptValue invoke(String str, ScriptContext evalContext, ArrayList arrayList) {
        throw new IllegalStateException("Null has no function ".concat(str));
    }

    @Override
    public final Double asDouble() {
        return 0.0;
    }

    @Override
    public final ScriptValue unwrap() {
        return ScriptValue.NULL;
    }

    @Override
    public final String asString() {
        return "null";
    }
}
