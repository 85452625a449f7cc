/*
 * Callbacks for a load: ad loaded, success with a result, completion, or error.
 */
package unnamed;

public interface LoadCallback2 {
  void onAdLoaded(SubscriptionControl subscriptionControl);

  void onSuccess(Object result);

  void onComplete();

  void onError(Throwable error);
}
