/*
 * A callback for full-screen ad lifecycle events in which every method has a default body that
 * only returns Unit.INSTANCE. Implementers therefore override just the events they handle. Each
 * method takes a Continuation, which is the shape Kotlin suspend functions have when seen from
 * Java.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface FullScreenContentCallback {
    default Object onAdClicked(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onAdEnded(Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * The error describes why showing failed, and the default ignores it.
     */
    default Object onAdFailedToShow(FullScreenContentError fullScreenContentError, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onAdImpression(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onAdLoaded(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onAdStarted(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onAdShown(Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * From here on the declared return type is Unit rather than Object, though the default bodies
     * return the same value.
     */
    default Unit onAdWillShow(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onAdDismissed(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onAdMetadataChanged(String str, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onAdWillDismiss(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onAppEvent(String str, String str2, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onPaidEvent(AdValue adValue, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
