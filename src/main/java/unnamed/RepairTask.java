/*
 * Runnable run after a repair. When a failed repair asks for a report and the owner has a host, a
 * positive error code is queued as a widget delete tagged DeskOS.repairFailed. In every case, the
 * key is then removed from the pending requests and the store state is set to null.
 */
package unnamed;

/**
 * 修复结束后执行的任务：失败时上报，并移除对应的待处理请求。
 */
public final class RepairTask implements Runnable {
    // 持有外部类的引用
    public final DeskWidgetPinner owner;

    // 修复是否成功（true = 成功，false = 失败）
    public final boolean success;

    // 失败时是否需要上报
    public final boolean shouldReport;

    // 失败时上报的数值，大于 0 时才上报
    public final int errorCode;

    // 待处理请求的 key
    public final long key;

    public RepairTask(DeskWidgetPinner owner, boolean success, boolean shouldReport, int errorCode, long key) {
        this.owner = owner;
        this.success = success;
        this.shouldReport = shouldReport;
        this.errorCode = errorCode;
        this.key = key;
    }

    @Override
    public final void run() {

        // 修复失败且需要上报时
        if (!success && shouldReport) {
            ComponentContext host = owner.host;
            if (host != null) {

                int errorCode = this.errorCode;
                // Codes of 0 or below skip the delete, but the key is still cleared.
                if (errorCode > 0) {
                    FutureUtil.scheduleWidgetDelete(FutureUtil.getDeleteQueue(host), errorCode, "DeskOS.repairFailed");
                }
            }
        }

        // 从待处理请求集合中移除当前 key
        owner.pendingRequests.remove(key);

        owner.store.state.setValue(null);
    }
}
