package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer of a product details query: items holds the details found (ProductInfo), unfetched
 * the ids the store could not return. Both lists are never null.
 */
public final class DetailsQueryResult {
    public final List items;
    public final List unfetched;

    public DetailsQueryResult(List items, List unfetched) {
        this.items = items == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(items));
        this.unfetched = unfetched == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(unfetched));
    }

    public DetailsQueryResult(List items) {
        this(items, null);
    }

    public static DetailsQueryResult empty() {
        return new DetailsQueryResult(null, null);
    }
}
