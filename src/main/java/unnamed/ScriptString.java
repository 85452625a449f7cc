package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A string value of the script interpreter. It is also how a method or function name is handed
 * to ScriptObject.callMethod and ValueScope.evaluateCall.
 */
public final class ScriptString implements ScriptValue {

    public final String value;

    public ScriptString(String value) {
        // A null input becomes "", so value is never null.
        this.value = value == null ? "" : value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ScriptString)) return false;
        return this.value.equals(((ScriptString) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // ScriptValue
    public final ScriptValue invoke(String methodName, ScriptContext context, ArrayList args) {
        // As with NumberValue, only toString can be invoked.
        if ("toString".equals(methodName)) {
            return this;
        }
        throw new IllegalArgumentException("\"" + value + "\"." + methodName + " is not a function.");
    }

    @Override // ScriptValue
    public final ScriptValue unwrap() {
        return new ScriptString(this.value);
    }

    /** Only the empty string is false. */
    @Override // ScriptValue
    public final Boolean asBoolean() {
        return !this.value.isEmpty();
    }

    /** The number the text spells after trimming; "" is 0 and text that is no number is NaN. */
    @Override // ScriptValue
    public final Double asDouble() {
        String text = this.value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override // ScriptValue
    public final String asString() {
        return this.value;
    }

    /** A string has no keys to iterate. */
    @Override // ScriptValue
    public final Iterator iterator2() {
        return java.util.Collections.emptyIterator();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
