/*
 * Adapts ResultListener2 by passing each event and code straight to the held CallbackHolder's
 * dispatch.
 */
package unnamed;

public final class ForwardingListener implements ResultListener2 {
    public final CallbackHolder listener;

    public ForwardingListener(CallbackHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(ResultState event, int code) {
        this.listener.dispatch(event, code);
    }
}
