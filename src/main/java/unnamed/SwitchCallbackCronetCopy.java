// SwitchCallback.notifyResponseStarted, moved out of it: a copy of Cronet's JavaUrlRequest response-started step (state 1 -> 4, then onResponseStarted), not served (the build serves cronet-api and cronet-shared only), and it keeps these members package-private; it reads TrafficInfoTask/CronetTrafficLogger, Cronet's request classes, which the tree lacks. Only the ResponseStartedNotifier interface (no other user) reached it and no `new SwitchCallback(` passes such a request, so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchCallbackCronetCopy {
    @Override
    public void notifyResponseStarted() {
        TrafficInfoTask task = (TrafficInfoTask) target;
        CronetTrafficLogger upload = task.request;
        // compareAndSet lets the callback fire at most once, and only from state 1. Any other
        // state skips it.
        if (upload.state.compareAndSet(1, 4)) {
            task.callback.onResponseStarted(upload, upload.responseInfo);
        }
    }
}
