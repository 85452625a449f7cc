package unnamed;

import java.util.function.Consumer;

/**
 * Consumer that hands each item to an ItemSink. Kind 1 skips null items; any other kind passes
 * them on as they are.
 */
public final class SinkConsumer implements Consumer<Object> {
    public final int kind;
    public final ItemSink sink;

    public SinkConsumer(int kind, ItemSink sink) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void accept(Object item) {
        if (kind == 1 && item == null) {
            return;
        }
        sink.add(item);
    }
}
