/*
 * Ordered, mutable list of JsonElement values in which null is stored as JsonNullNode.INSTANCE.
 * The scalar getters work only on a one-element array and return that element's conversion.
 * Equality, hashing and iteration all use the backing ArrayList, so order counts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable {

    public final ArrayList elements;

    public JsonArray() {
        this.elements = new ArrayList();
    }

    public JsonArray(int initialCapacity) {
        this.elements = new ArrayList(initialCapacity);
    }

    @Override // unnamed.JsonElement
    public final JsonElement deepCopy() {
        ArrayList elements = this.elements;
        if (!elements.isEmpty()) {
            JsonArray copy = new JsonArray(elements.size());
            for (JsonElement element : (ArrayList<JsonElement>) elements) {
                copy.add(element.deepCopy());
            }
            return copy;
        }
        return new JsonArray();
    }

    @Override
    public final boolean getAsBoolean() {
        return getSingleElement().getAsBoolean();
    }

    @Override
    public final double getAsDouble() {
        return getSingleElement().getAsDouble();
    }

    @Override
    public final float getAsFloat() {
        return getSingleElement().getAsFloat();
    }

    @Override
    public final int getAsInt() {
        return getSingleElement().getAsInt();
    }

    @Override
    public final long getAsLong() {
        return getSingleElement().getAsLong();
    }

    @Override
    public final Number getAsNumber() {
        return getSingleElement().getAsNumber();
    }

    @Override
    public final String getAsString() {
        return getSingleElement().getAsString();
    }

    @Override
    public final boolean equals(Object obj) {
        // ArrayList.equals compares element by element in order, so [1,2] and [2,1] differ.
        return obj == this || ((obj instanceof JsonArray) && ((JsonArray) obj).elements.equals(this.elements));
    }

    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.elements.iterator();
    }

    public final void add(JsonElement jsonElement) {
        // Replacing null keeps every stored slot non-null, so get and iteration return
        // JsonNullNode instead of null.
        if (jsonElement == null) {
            jsonElement = JsonNullNode.INSTANCE;
        }
        this.elements.add(jsonElement);
    }

    public final void addString(String str) {
        JsonElement jsonElement;
        if (str == null) {
            jsonElement = JsonNullNode.INSTANCE;
        } else {
            jsonElement = new JsonPrimitive(str);
        }
        this.elements.add(jsonElement);
    }

    public final JsonElement get(int i) {
        // Throws IndexOutOfBoundsException when i is negative or not below size().
        return (JsonElement) this.elements.get(i);
    }

    public final JsonElement getSingleElement() {
        ArrayList elements = this.elements;
        int size = elements.size();
        // Size 0 or 2 both reach Logger3.fail, for example with "Array must have size 1, but has
        // size 0".
        if (size == 1) {
            return (JsonElement) elements.get(0);
        }
        Logger3.fail("Array must have size 1, but has size " + size);
        return null;
    }

    public final int size() {
        return this.elements.size();
    }
}
