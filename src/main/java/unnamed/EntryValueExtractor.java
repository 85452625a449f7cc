package unnamed;

import java.util.Map;
import java.util.function.ToDoubleFunction;

/** Reads a map entry as a double for sorting: kind 1 its value, any other kind its key. */
public final class EntryValueExtractor implements ToDoubleFunction<Map.Entry> {
    public final int kind;

    public EntryValueExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final double applyAsDouble(Map.Entry entry) {
        Object value = this.kind == 1 ? entry.getValue() : entry.getKey();
        return ((Number) value).doubleValue();
    }
}
