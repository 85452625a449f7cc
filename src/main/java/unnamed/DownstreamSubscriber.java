/*
 * Callbacks for a consumer of a stream: its subscription, each value, an error, and completion.
 */
package unnamed;

public interface DownstreamSubscriber {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(Object value);

    void onSubscribe(SubscriptionControl subscription);

}
