package unnamed;

import java.util.IdentityHashMap;

/**
 * Builds Attributes from a base set; kind 15 is the attributes builder. Values set here are kept
 * apart until build() merges them over the base.
 */
public final class MultiBuilder {
    public final int kind;
    public Object base;
    public Object newData;

    public MultiBuilder(int kind, Object base) {
        this.kind = kind;
        this.base = base;
    }

    public final MultiBuilder set(Object key, Object value) {
        if (newData == null) {
            newData = new IdentityHashMap(1);
        }
        ((IdentityHashMap) newData).put(key, value);
        return this;
    }

    public final Attributes build() {
        if (newData != null) {
            IdentityHashMap merged = new IdentityHashMap(((Attributes) base).data);
            merged.putAll((IdentityHashMap) newData);
            base = new Attributes(merged);
            newData = null;
        }
        return (Attributes) base;
    }
}
