package unnamed;

/**
 * The JSON null value. There is one instance, INSTANCE, but every JsonNullNode equals every other.
 */
public final class JsonNullNode extends JsonElement {
    public static final JsonNullNode INSTANCE = new JsonNullNode();

    public JsonNullNode() {
    }

    /** Null holds no state, so the copy is the shared instance. */
    public JsonNullNode deepCopy() {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonNullNode;
    }

    @Override
    public int hashCode() {
        return JsonNullNode.class.hashCode();
    }

    @Override
    public String toString() {
        return "null";
    }
}
