/*
 * Adapts the platform OnBackAnimationCallback to a Listener. Start and progress events are wrapped
 * in BackEventCompat and forwarded to onAttach and onDetach, and a cancel is forwarded to onHide.
 * These three are forwarded only while callbackHost.callback is non-null. onBackInvoked always
 * forwards to onShow, with no such check.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    public final BackCallbackBase callbackHost;
    public final Listener backCallback;

    public BackCallbackAdapter(BackCallbackBase dispatcher, Listener callback) {
        this.callbackHost = dispatcher;
        this.backCallback = callback;
    }

    @Override
    public final void onBackCancelled() {
        if (this.callbackHost.callback != null) {
            this.backCallback.onHide();
        }
    }

    @Override
    public final void onBackInvoked() {
        this.backCallback.onShow();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if (this.callbackHost.callback != null) {
            this.backCallback.onDetach(new BackEventCompat(backEvent));
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if (this.callbackHost.callback != null) {
            this.backCallback.onAttach(new BackEventCompat(backEvent));
        }
    }
}
