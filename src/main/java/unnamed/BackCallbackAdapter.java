package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    public final BackDispatcher callbackHost;
    public final Listener backCallback;

    public BackCallbackAdapter(BackDispatcher dispatcher, Listener callback) {
        this.callbackHost = dispatcher;
        this.backCallback = callback;
    }

    @Override
    public final void onBackCancelled() {
        if (this.callbackHost.activeCallback != null) {
            this.backCallback.cancelBack();
        }
    }

    @Override
    public final void onBackInvoked() {
        this.backCallback.handleBack();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if (this.callbackHost.activeCallback != null) {
            xv wrapper = new xv(backEvent);
            this.backCallback.updateBack(wrapper);
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if (this.callbackHost.activeCallback != null) {
            xv wrapper = new xv(backEvent);
            this.backCallback.startBack(wrapper);
        }
    }
}
