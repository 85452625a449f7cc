package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Script array. It may have holes: set past the end grows the array with unset slots, which has()
 * reports as absent and get() returns as UNDEFINED. The index iterator visits only set slots, in
 * ascending order.
 */
public final class ArrayValue implements ScriptValue {
    private final ArrayList<ScriptValue> values = new ArrayList<>();

    public ArrayValue() {
    }

    public ArrayValue(java.util.List<? extends ScriptValue> initial) {
        if (initial != null) values.addAll(initial);
    }

    public int length() {
        return values.size();
    }

    public boolean has(int index) {
        return index >= 0 && index < values.size() && values.get(index) != null;
    }

    public ScriptValue get(int index) {
        if (!has(index)) {
            // UNDEFINED is declared as UndefinedValue, which is not typed as a ScriptValue yet.
            return (ScriptValue) (Object) ScriptValue.UNDEFINED;
        }
        return values.get(index);
    }

    /** Stores value at index, growing the array as needed; a negative index is ignored. */
    public void set(int index, ScriptValue value) {
        if (index < 0) return;
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
    }

    public void add(ScriptValue value) {
        values.add(value);
    }

    /** Iterates the indices (as Integer) of the slots that hold a value. */
    public Iterator indexIterator() {
        return new Iterator() {
            private int next = advance(0);

            private int advance(int from) {
                int i = from;
                while (i < values.size() && values.get(i) == null) i++;
                return i;
            }

            @Override
            public boolean hasNext() {
                return next < values.size();
            }

            @Override
            public Object next() {
                if (!hasNext()) throw new NoSuchElementException();
                int current = next;
                next = advance(current + 1);
                return current;
            }
        };
    }

    /** Same as indexIterator. */
    public Iterator indices() {
        return indexIterator();
    }

    /** Supports push (appends the arguments), join and toString. */
    @Override
    public ScriptValue invoke(String name, ScriptContext ctx, ArrayList args) {
        switch (name) {
            case "push":
                if (args != null) {
                    for (Object arg : args) values.add((ScriptValue) arg);
                }
                return new NumberValue((double) values.size());
            case "join": {
                String separator = args != null && !args.isEmpty() ? ((ScriptValue) args.get(0)).asString() : ",";
                return new ScriptString(join(separator));
            }
            case "toString":
                return new ScriptString(asString());
            default:
                throw new IllegalArgumentException(name + " is not a function");
        }
    }

    @Override
    public ScriptValue unwrap() {
        return this;
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.TRUE;
    }

    /** An empty array is 0, a one-element array is its element's number, anything else NaN. */
    @Override
    public Double asDouble() {
        if (values.isEmpty()) return 0.0d;
        if (values.size() == 1 && values.get(0) != null) return values.get(0).asDouble();
        return Double.NaN;
    }

    @Override
    public String asString() {
        return join(",");
    }

    @Override
    public Iterator iterator2() {
        return indexIterator();
    }

    private String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(separator);
            ScriptValue v = values.get(i);
            Object plain = v;
            // Holes and undefined print as empty text.
            if (v != null && !(plain instanceof UndefinedValue)) sb.append(v.asString());
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
