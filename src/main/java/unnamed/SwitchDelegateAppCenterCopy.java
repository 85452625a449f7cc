// handleAppCenterOperation of SwitchDelegate, moved out of it: a copy of Microsoft App Center's handlerAppCenterOperation (runs on the SDK's handler thread once configured), over the SDK singleton (AppCenterHost) that no served jar holds; nothing calls it, so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchDelegateAppCenterCopy {
    public void handleAppCenterOperation(Runnable operation, Runnable fallback) {
        AppCenterHost appCenter = (AppCenterHost) target;
        // Java monitors are reentrant, so the inner block only re-reads application under the lock
        // already held.
        synchronized (appCenter) {
            boolean configured;
            synchronized (appCenter) {
                configured = appCenter.application != null;
            }
            // Without a configured application nothing runs, not even fallback; the call is only
            // logged.
            if (!configured) {
                ImageUtils.logError("AppCenter",
                        "App Center hasn't been configured. You need to call AppCenter.start with appSecret or AppCenter.configure first.");
                return;
            }
            DispatchRunnable7 task = new DispatchRunnable7(appCenter, operation, fallback);
            // Run directly on the App Center thread, otherwise post to it.
            if (Thread.currentThread() == appCenter.handlerThread) {
                operation.run();
            } else {
                appCenter.handler.post(task);
            }
        }
    }

}
