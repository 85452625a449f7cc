/*
 * Event filter tied to one StateEvent. canHandle needs canHandleFallback to accept the event, and
 * only then asks matchesItem about the source's current state. createHandler wraps a FlowProducer
 * for this processor in a ChannelFlow2.
 */
package unnamed;

import java.util.Objects;

public abstract class FlowProcessor implements DecisionSource {
    public final StateEvent source;

    public FlowProcessor(StateEvent source) {
        this.source = Objects.requireNonNull(source);
    }

    public abstract int getSize();

    @Override // unnamed.DecisionSource
    public final boolean canHandle(Event event) {
        return canHandleFallback(event) && matchesItem(source.getState());
    }

    @Override // unnamed.DecisionSource
    public final ChannelFlow2 createHandler(Scope2 scope) {
        Objects.requireNonNull(scope);
        return new ChannelFlow2(
                new FlowProducer(this, null, 0), sw1.a, -2, n50.SUSPEND);
    }

    public abstract boolean matchesItem(Object obj);
}
