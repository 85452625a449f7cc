/*
 * Routes key/value pairs to per-key handlers, and uses a default handler for single values that
 * have no handler of their own. Repeated values prefer a dedicated list writer, then an optional
 * fallback writer. The copy constructor copies both maps into this registry's own HashMaps, so
 * handlers added later do not alter the source registry's maps.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class HandlerRegistry {
    public static final ListHandler EMPTY_HANDLER = new ListHandler(0);
    public static final RepeatedKeyWriter EMPTY_LIST_HANDLER = new RepeatedKeyWriter(0);
    public final HashMap handlers = new HashMap();
    public final HashMap listHandlers = new HashMap();
    public RepeatedKeyWriter fallbackListHandler = null;
    public final ListHandler defaultHandler;

    public HandlerRegistry(HandlerRegistry handlerRegistry) {
        this.handlers.putAll(handlerRegistry.handlers);
        this.listHandlers.putAll(handlerRegistry.listHandlers);
        this.defaultHandler = handlerRegistry.defaultHandler;
        this.fallbackListHandler = handlerRegistry.fallbackListHandler;
    }

    /**
     * A key with no handler of its own still gets written, through defaultHandler.
     */
    public final void dispatch(NamedKey key, Object value, ValueVisitor context) {
        ListHandler listHandler = (ListHandler) this.handlers.get(key);
        if (listHandler != null) {
            listHandler.handle(key, value, context);
        } else {
            this.defaultHandler.handle(key, value, context);
        }
    }

    /**
     * Repeated values go to a per-key list writer if one exists. Otherwise they are dispatched one
     * at a time when no fallback is set or when a single-value handler exists for the key, so a
     * per-key handler takes precedence over the fallback writer.
     */
    public final void dispatchAll(NamedKey key, Iterator values, ValueVisitor context) {
        RepeatedKeyWriter repeatedKeyWriter = (RepeatedKeyWriter) this.listHandlers.get(key);
        if (repeatedKeyWriter != null) {
            repeatedKeyWriter.writeRepeated(key, values, context);
            return;
        }
        RepeatedKeyWriter fallback = this.fallbackListHandler;
        if (fallback == null || this.handlers.containsKey(key)) {
            while (values.hasNext()) {
                dispatch(key, values.next(), context);
            }
            return;
        }
        fallback.writeRepeated(key, values, context);
    }

    public HandlerRegistry() {
        // Values of keys without a handler of their own are emitted (CompatUtils' ListHandler(1)).
        ListHandler defaultValue = CompatUtils.Companion.getKeyWriter();
        this.defaultHandler = defaultValue;
    }
}
