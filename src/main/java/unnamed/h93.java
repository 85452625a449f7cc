package unnamed;

import java.util.ArrayList;

/** The JSON array of the z93 tree: its elements in order. */
public final class h93 extends p93 {
    public final ArrayList<p93> a = new ArrayList<>();

    @Override
    public final h93 a() {
        h93 copy = new h93();
        for (p93 element : a) {
            copy.a.add(element.a());
        }
        return copy;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof h93 && ((h93) other).a.equals(a);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }
}
