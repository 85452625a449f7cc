/*
 * A single shared placeholder trace, INSTANCE, named "<skip trace>" with a random UUID, a short id
 * derived from it, type NONE and, as parent, the context current when the class initializes.
 * Asking it for a child trace always throws IllegalStateException.
 */
package unnamed;

import java.util.UUID;

/**
 * Placeholder trace that refuses to create child traces.
 */
public final class SkipTrace extends TraceBase {

    public static final SkipTrace INSTANCE;

    static {
        UUID traceId;
        // traceId is assigned inside the argument list, so the same UUID feeds both the trace id
        // and TraceIds.shortId.
        INSTANCE = new SkipTrace(
                "<skip trace>",
                traceId = UUID.randomUUID(),
                TraceIds.shortId(traceId),
                TraceTypes.NONE,
                TraceContexts.current()
        );
    }

    public SkipTrace(String name, UUID traceId, String spanId, TraceType traceType, TraceContext parent) {
        super(name, traceId, spanId, traceType, parent);
    }

    @Override
    public final Trace createChildTrace(
            String name,
            TraceType type,
            TraceContext externalContext) {
        throw new IllegalStateException("Can't create child trace for no trace!");
    }

    @Override
    public final TraceType getType()
        { return TraceTypes.NONE; }
}
