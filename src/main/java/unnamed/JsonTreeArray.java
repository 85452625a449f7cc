package unnamed;

import java.util.ArrayList;

/** The JSON array of the TreeJsonObject tree: its elements in order. */
public final class JsonTreeArray extends JsonTreeElement {
    public final ArrayList<JsonTreeElement> a = new ArrayList<>();

    @Override
    public final JsonTreeArray a() {
        JsonTreeArray copy = new JsonTreeArray();
        for (JsonTreeElement element : a) {
            copy.a.add(element.a());
        }
        return copy;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof JsonTreeArray && ((JsonTreeArray) other).a.equals(a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }
}
