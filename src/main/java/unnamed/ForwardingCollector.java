package unnamed;

/**
 * A collector that hands every emitted value, with its continuation, on to the collector it
 * wraps. Each collection gets its own wrapper. extra is an optional second value a kind may use.
 */
public final class ForwardingCollector implements BinaryAction {
    public final Object collector;
    public final Object extra;
    public final int kind;

    public ForwardingCollector(Object collector, Object extra, int kind) {
        this.collector = collector;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BinaryAction) collector).invoke(value, continuation);
    }
}
