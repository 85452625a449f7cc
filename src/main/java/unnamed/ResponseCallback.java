/*
 * Callback pair that receives either a tagged result or a failure for a cancellable operation.
 */
package unnamed;

public interface ResponseCallback {
    void onResponse2(Cancellable cancellable, TaggedValue taggedValue);

    void onFailure2(Cancellable cancellable, Throwable throwable);
}
