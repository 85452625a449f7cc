package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;

/** Empties each entry it is handed (a collection or a map), so the entry is refilled on the next load. */
public final class ClearEntryConsumer implements Consumer {
    public final int kind;

    public ClearEntryConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object entry) {
        if (entry instanceof Collection) {
            ((Collection) entry).clear();
        } else if (entry instanceof Map) {
            ((Map) entry).clear();
        }
    }
}
