/*
 * Forwards a system back invocation to the local back listener of the WindowContainerView held in
 * the owner's second holder; if no listener is set, nothing happens.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackImpl implements OnBackInvokedCallback {
    public final TaggedHolder owner;

    public BackInvokedCallbackImpl(TaggedHolder owner) {
        this.owner = owner;
    }

    public final void onBackInvoked() {
        TypedHolder2 typeHolder = (TypedHolder2) owner.second;
        WindowContainerView ownerView = (WindowContainerView) typeHolder.payload;
        OnLocalBackInvokedListener listener = ownerView.localBackListener;

        if (listener != null) {
            listener.onBack();
        }
    }
}
