/*
 * Callback that implements several listener interfaces, where the constructor and kind decide
 * which role it plays. owner and data are cast differently in each method. setActive expects a
 * CollapsingHeaderController and a PreviewView, and onProgress a ListEntranceAnimator and a
 * ViewTransformState. onResult expects a SkinManager for kinds 2 and 3 and a StoreResult
 * otherwise, and execute an AdConsentManager and a TransportContext. In most roles index is a
 * request or generation number that is checked against the owner, so results for an outdated
 * request are dropped.
 */
package unnamed;

import java.util.Map;

public final class ResultCallback10 implements AnimationListener, SlotCallback, ResultTask2 {

    public final int kind;
    public final Object owner;
    public final int index;
    public final Object data;

    public ResultCallback10(SkinManager skinManager, int index, int flags, Map map) {
        this.kind = 3;
        this.owner = skinManager;
        this.index = index;
        this.data = map;
    }

    public ResultCallback10(Object owner, int index, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.data = data;
    }

    public ResultCallback10(AdConsentManager manager, TransportContext retryRequest, int index) {
        this.kind = 5;
        this.owner = manager;
        this.data = retryRequest;
        this.index = index;
    }

    public void setActive(boolean active) {
        CollapsingHeaderController controller = (CollapsingHeaderController) this.owner;
        PreviewView previewView = (PreviewView) this.data;
        // Acts only while this index and preview are still current.
        if (controller.isCurrent(this.index, previewView)) {
            StoreResult task = controller.pendingTimer;
            if (task != null) {
                task.flag = active;
                // The flag is stored first. Becoming active cancels the pending callback, and
                // becoming inactive schedules a delayed check.
                if (active) {
                    task.cancelCallback();
                    return;
                }
                task.postDelayedCheck();
            }
        }
    }

    /**
     * Frames from an older generation are ignored.
     */
    @Override
    public void onProgress(float fraction) {
        ListEntranceAnimator tracker = (ListEntranceAnimator) this.owner;
        ViewTransformState step = (ViewTransformState) this.data;
        int current = tracker.generation;
        if (index == current) {
            tracker.applyFrame(step, fraction);
        }
    }

    @Override
    public void onResult(boolean success) {
        int kind = this.kind;
        boolean confirmed = true;
        switch (kind) {
            case 2: {
                SkinManager manager = (SkinManager) this.owner;
                int index = this.index;
                SlotCallback callback = (SlotCallback) this.data;
                // Confirmed only while the pending values still match a fresh snapshot
                matched: {
                    // confirmed stays true only through "break matched". That needs success,
                    // activeRequestId still equal to index, and both cached values equal to those
                    // from a fresh snapshot. Every other path falls through to false.
                    mismatch: {
                        if (success) {
                            String primary;
                            String secondary;
                            // The cached token and hash are read under the lock, but resolveState
                            // runs outside it.
                            synchronized (manager) {
                                if (manager.activeRequestId != index) {
                                    break mismatch;
                                }
                                primary = manager.cachedToken;
                                secondary = manager.cachedTokenHash;
                            }
                            StoreResult snapshot = manager.resolveState(System.currentTimeMillis());
                            if (primary.equals(SkinManager.extractId(snapshot)) && secondary.equals(SkinManager.tokenHash(snapshot))) {
                                break matched;
                            }
                        }
                    }
                    confirmed = false;
                }
                // The request id and result are stored under the lock before the callback is told.
                synchronized (manager) {
                    manager.cachedRequestId = index;
                    manager.lastResult = confirmed;
                }
                callback.onResult(confirmed);
                return;
            }
            case 3: {
                SkinManager manager = (SkinManager) this.owner;
                int index = this.index;
                Map map = (Map) this.data;
                // Ignored unless this request is still pending.
                if (manager.isPendingFor(index)) {
                    if (!success) {
                        manager.finishRequest(index, "terminal_pending_corroboration", false, true);
                    } else {
                        EntitlementState report = manager.applyVerification(map, null, null, manager.tokenFor(index));
                        String message = report.detail;
                        // Uses the report's detail when it is non-empty, and otherwise a message
                        // formatted from the parsed tier.
                        manager.finishRequest(index, message != null && !message.isEmpty() ? report.detail : StatusCodes.format(StatusCodes.parse(report.tier)), false, false);
                    }
                }
                return;
            }
            default: {
                StoreResult task = (StoreResult) this.owner;
                int index = this.index;
                Map map = (Map) this.data;
                // The SkinManager is reached through the StoreResult's owner.
                SkinManager manager = (SkinManager) task.owner;
                if (manager.isPendingFor(index)) {
                    if (!success) {
                        manager.finishRequest(index, "terminal_pending_corroboration", false, true);
                    } else {
                        SkinManager.onRefreshResponse(manager, map, index);
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object execute() {
        AdConsentManager manager = (AdConsentManager) this.owner;
        TransportContext retryRequest = (TransportContext) this.data;
        ((RetryScheduler) manager.scheduler).verifyAndCorrect(retryRequest, index + 1, false);
        return null;
    }
}
