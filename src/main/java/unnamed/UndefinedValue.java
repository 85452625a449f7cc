package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements EvalValue {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof UndefinedValue;
    }

    @Override
    public final Iterator keyIterator() {
        return null;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final EvalValue call(String str, EvalContext evalContext, ArrayList arrayList) {
        throw new IllegalStateException("Undefined has no function ".concat(str));
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final EvalValue copy() {
        return EvalValue.UNDEFINED;
    }

    @Override
    public final String asString() {
        return "undefined";
    }
}
