package dramerex;

import java.util.AbstractList;
import java.util.function.IntFunction;

/** Read-only view of a repeated enum field: each stored number is converted on get. */
public final class l51 extends AbstractList {
    public final unnamed.ProtoEnumList a;
    public final IntFunction b;

    public l51(unnamed.ProtoEnumList list, IntFunction converter) {
        this.a = list;
        this.b = converter;
    }

    @Override
    public final Object get(int index) {
        return b.apply(a.getInt(index));
    }

    @Override
    public final int size() {
        return a.size();
    }
}
