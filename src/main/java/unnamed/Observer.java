package unnamed;

/**
 * Receives a stream's events: onAdLoaded hands over the subscription, then items, then
 * completion or an error. Each hook does nothing unless overridden (several merged classes carry
 * the type without receiving a stream).
 */
public interface Observer {
    default void onAdLoaded(SubscriptionControl subscription) {
    }

    default void onNext(Object value) {
    }

    default void onError(Throwable error) {
    }

    default void onComplete() {
    }
}
