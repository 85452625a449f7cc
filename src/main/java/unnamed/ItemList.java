package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemList {
    public final List items;
    public final EngineGroup source;

    public ItemList(
            EngineGroup source,
            List items) {
        this.source = source;
        // Empty input becomes the shared empty list. Otherwise this is a read-only view, so later
        // changes to the passed list still show through.
        this.items = items.isEmpty()
                ? Collections.emptyList()
                : Collections.unmodifiableList(items);
    }

    /** A parcelled list of user attributes (ParcelCreators kind 0); a missing list stays null. */
    public ItemList(List items) {
        this.source = null;
        this.items = items;
    }

    public final String getLabel() {
        return source.header.sortLabel;
    }
}
