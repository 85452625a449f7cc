// CollapsingHeaderBridge.scheduleDispatch(int), moved out of it: the install-referrer client's status dispatch (kind 28) written against a FontRequest target (executorHolder/dispatchStatus, which this version's FontRequest lacks); its callers were only WidgetStackHandler.connectToInstallReferrer (moved out: WidgetStackHandlerInstallReferrerCopy.java) and ReferrerConnection.onServiceConnected (ReferrerConnection is built only there), so it stays out of the build (left-out.txt).
package unnamed;

final class CollapsingHeaderBridgeDispatchCopy {
    public void scheduleDispatch(int status) {
        FontRequest fontRequest = (FontRequest) this.target;
        try {
            IconCacheLimit executorHolder = (IconCacheLimit) fontRequest.executorHolder;
            StatusRunnable runnable = new StatusRunnable(fontRequest, 1, status, 3);
            executorHolder.getClass();
            ThreadUtils.executeSerial(runnable);
        } catch (RuntimeException e) {
            fontRequest.dispatchStatus(1, status);
        }
    }

}
