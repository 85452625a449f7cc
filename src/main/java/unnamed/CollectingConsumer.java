package unnamed;

import java.util.List;
import java.util.function.Consumer;

/**
 * Kind 1 collects every item a query hands over into the given list, in order.
 */
public final class CollectingConsumer implements Consumer {
    public final int kind;
    public final List items;

    public CollectingConsumer(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void accept(Object item) {
        items.add(item);
    }
}
