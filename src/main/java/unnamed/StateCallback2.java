/*
 * Settles a RequestController's pending request when its state changes. onWindowChanged and onStop
 * each take the pending request and null the field before acting. A second event therefore finds
 * nothing, and a request is settled at most once. onStart only releases the controller's resource.
 */
package unnamed;

public final class StateCallback2 extends StateCallbackBase {
    public final RequestController owner;
    public final boolean allowRetry;

    public StateCallback2(RequestController controller, boolean allowRetry) {
        this.owner = controller;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onWindowChanged(int code) {
        RequestController controller = this.owner;
        PendingRequest pending = controller.pendingRequest;
        controller.pendingRequest = null;
        if (pending == null) {
            return;
        }
        // Retries only when all three hold: this callback allows retry, the code is 13, and the
        // controller's source is retryable. In every other case the resource is released and the
        // request fails.
        if (this.allowRetry && code == 13 && RequestController.isRetryable(controller.source)) {
            controller.retry(pending);
        } else {
            ResourceHelper.release(controller.resource);
            pending.fail();
        }
    }

    @Override
    public final void onStart() {
        ResourceHelper.release(this.owner.resource);
    }

    @Override
    public final void onStop() {
        RequestController controller = this.owner;
        PendingRequest pending = controller.pendingRequest;
        controller.pendingRequest = null;
        if (pending != null) {
            // Stopping finishes the request instead of failing it, and leaves the resource
            // untouched.
            pending.finish();
        }
    }
}
