// DelegatingCallback.onResult(boolean), moved out of it (with `Consumer5` from its implements list): another version's widget-pin result step (reads LauncherWidgetManager.isPending/onFailed/finishPending, which this version's manager lacks, with first = LauncherWidgetManager, second = PendingShortcutOperation, third = LauncherItemEntity, fourth = Deletable); nothing in this version builds a DelegatingCallback with those values (`grep -rn "new DelegatingCallback(" src`: only TaskRunnable8's review-flow listener), so it stays out of the build (left-out.txt).
final class DelegatingCallbackWidgetPinCopy {
    @Override
    public void onResult(boolean available) {
        final LauncherWidgetManager launcherWidgetManager = (LauncherWidgetManager) this.first;
        final PendingShortcutOperation pendingAddWidgetInfo = (PendingShortcutOperation) this.second;
        final LauncherItemEntity homeMetadata = (LauncherItemEntity) this.third;
        final Deletable deletable = (Deletable) this.fourth;
        if (launcherWidgetManager.isPending(pendingAddWidgetInfo)) {
            synchronized (launcherWidgetManager) {
                launcherWidgetManager.launcherItemReady = available;
            }
            if (!available || !RequestCache.isReady(pendingAddWidgetInfo)) {
                try {
                    deletable.delete();
                } catch (RuntimeException e) {
                }
                launcherWidgetManager.onFailed(pendingAddWidgetInfo, homeMetadata);
                return;
            }
            Object lock = RequestCache.lock;
            boolean postListener = false;
            synchronized (lock) {
                PendingEntry pendingForListener = RequestCache.pendingRequest;
                if (pendingForListener != null && ((PendingShortcutOperation) pendingForListener.target).matches(pendingAddWidgetInfo) && RequestCache.pendingRequest.started) {
                    postListener = true;
                }
            }
            if (postListener) {
                boolean confirmed = false;
                synchronized (lock) {
                    PendingEntry pendingForListener2 = RequestCache.pendingRequest;
                    if (pendingForListener2 != null && ((PendingShortcutOperation) pendingForListener2.target).matches(pendingAddWidgetInfo)) {
                        PendingEntry currentRequest = RequestCache.pendingRequest;
                        if (currentRequest.started && currentRequest.completed) {
                            confirmed = true;
                        }
                    }
                }
                if (confirmed) {
                    launcherWidgetManager.finishPending(pendingAddWidgetInfo);
                    return;
                }
                try {
                    deletable.delete();
                } catch (RuntimeException e) {
                }
                launcherWidgetManager.onFailed(pendingAddWidgetInfo, homeMetadata);
            }
        }
    }
}
