package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** A JSON array of JsonValue elements (the array of JsonObjectWrapper's tree). */
public final class HeaderList2 extends JsonValue implements Iterable<JsonValue> {
    public final ArrayList<JsonValue> elements = new ArrayList<>();

    @Override
    public final HeaderList2 deepCopy() {
        HeaderList2 copy = new HeaderList2();
        for (JsonValue element : elements) {
            copy.add(element == null ? null : element.deepCopy());
        }
        return copy;
    }

    /** Appends a value; a null element reads back as JSON null. */
    public final void add(JsonValue value) {
        elements.add(value);
    }

    public final JsonValue get(int index) {
        return elements.get(index);
    }

    public final int size() {
        return elements.size();
    }

    @Override
    public final Iterator<JsonValue> iterator() {
        return elements.iterator();
    }

    /** A one-element array reads as its element's value. */
    private JsonValue single() {
        if (elements.size() == 1) return elements.get(0);
        throw new IllegalStateException("Array must have size 1, but has size " + elements.size());
    }

    @Override
    public final boolean getAsBoolean() {
        return single().getAsBoolean();
    }

    @Override
    public final int getAsInt() {
        return single().getAsInt();
    }

    @Override
    public final long getAsLong() {
        return single().getAsLong();
    }

    @Override
    public final double getAsDouble() {
        return single().getAsDouble();
    }

    @Override
    public final String getAsString() {
        return single().getAsString();
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || (o instanceof HeaderList2 && ((HeaderList2) o).elements.equals(elements));
    }

    @Override
    public final int hashCode() {
        return elements.hashCode();
    }
}
