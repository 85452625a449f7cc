package unnamed;

/** The JSON primitive of the TreeJsonObject tree: a Boolean, Number or String value. */
public final class JsonTreePrimitive extends JsonTreeElement {
    public final Object a;

    public JsonTreePrimitive(Boolean value) {
        a = value;
    }

    public JsonTreePrimitive(Number value) {
        a = value;
    }

    public JsonTreePrimitive(String value) {
        a = value;
    }

    /** A primitive is immutable, so it is its own copy. */
    @Override
    public final JsonTreePrimitive a() {
        return this;
    }

    @Override
    public final boolean b() {
        return a instanceof Boolean ? (Boolean) a : Boolean.parseBoolean(t());
    }

    @Override
    public final int e() {
        return a instanceof Number ? ((Number) a).intValue() : Integer.parseInt(t());
    }

    @Override
    public final long o() {
        return a instanceof Number ? ((Number) a).longValue() : Long.parseLong(t());
    }

    @Override
    public final String t() {
        return String.valueOf(a);
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof JsonTreePrimitive && ((JsonTreePrimitive) other).a.equals(a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }
}
