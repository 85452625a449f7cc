package unnamed;

/**
 * Receives a stream's events: the subscription first, then items, then completion or an error.
 * The component registries (TypedRegistry, ServiceRegistry3) carry the type as a marker and
 * receive no stream events, so each hook does nothing unless overridden.
 */
public interface EventSubscriber {
    default void onSubscribe(SubscriptionControl subscription) {
    }

    default void onNext(Object item) {
    }

    default void onError(Throwable error) {
    }

    default void onComplete() {
    }
}
