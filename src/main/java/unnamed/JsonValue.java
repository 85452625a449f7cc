package unnamed;

/**
 * A JSON value of either tree (JsonObjectWrapper/HeaderList2, or JsonElement's kinds). The typed
 * getters work only on a value that holds such a value and throw otherwise.
 */
public abstract class JsonValue {
    public abstract JsonValue deepCopy();

    public boolean getAsBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public double getAsDouble() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public float getAsFloat() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public int getAsInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long getAsLong() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public Number getAsNumber() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String getAsString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public final boolean asBoolean() {
        return getAsBoolean();
    }

    public final int asInt() {
        return getAsInt();
    }

    public final long asLong() {
        return getAsLong();
    }

    public final String asString() {
        return getAsString();
    }

    public final HeaderList2 getAsJsonArray() {
        if (this instanceof HeaderList2) return (HeaderList2) this;
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public final JsonObjectWrapper getAsJsonObject() {
        if (this instanceof JsonObjectWrapper) return (JsonObjectWrapper) this;
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public final JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) return (JsonPrimitive) this;
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    public final HeaderList2 asArray() {
        return getAsJsonArray();
    }

    public final JsonObjectWrapper asObject() {
        return getAsJsonObject();
    }
}
