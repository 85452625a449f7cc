package unnamed;

/**
 * A named span of traced work. Spans nest: each knows the span it was started under, so the
 * chain can be replayed as nested trace sections on another thread.
 */
public interface TraceSpan {
    String getName();

    TraceSpan getParent();
}
