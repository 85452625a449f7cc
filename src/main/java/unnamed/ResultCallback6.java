/*
 * Callback with hooks for a subscription, a success value and an error.
 */
package unnamed;

public interface ResultCallback6 {
    void onSubscribe(Disposable d);

    void onSuccess(Object t);

    void onError(Throwable e);
}
