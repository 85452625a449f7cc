/*
 * Declares an ad request callback: a no-op default onError, plus methods to build a pending
 * request and load an ad.
 */
package unnamed;

public interface AdRequestCallback {
    default void onError(final ComponentProvider2 componentProvider2) {
    }

    PendingAdRequest createRequest(final dramerex.tp2 scope, final dramerex.h1 config, final Object extra);

    void loadAd(final dramerex.tp2 scope, final dramerex.h1 config, final AdResponseLoader loader, final dramerex.s03 listener);
}
