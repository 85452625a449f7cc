/*
 * Tests events, both normally and as a fallback, and builds a ChannelFlow2 handler for a scope.
 */
package unnamed;

public interface DecisionSource {
    boolean canHandle(Event event);

    ChannelFlow2 createHandler(Scope2 scope);

    boolean canHandleFallback(Event event);
}
