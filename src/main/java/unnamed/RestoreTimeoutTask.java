/*
 * Two-stage timeout for a membership restore in RevenueActivity, posted on the activity's
 * mainHandler. A task with a non-zero mode ends the foreground wait: it logs, sets the activity's
 * restoreFinished flag and posts a mode 0 task for 90 seconds later. The mode 0 task then reports
 * the timeout in the restore dialog or as a notification and clears the restore fields. Each task
 * carries its attempt number, so one left over from an earlier attempt does nothing.
 */
package unnamed;

import com.lanravik.launcher.R;
import com.lanravik.revenue.page.RevenueActivity;

/**
 * 恢复会员的超时任务
 */
public final class RestoreTimeoutTask implements Runnable {
    /**
     * 类型，0 为后台超时，其余为前台超时
     */
    public final int mode;

    public final RevenueActivity activity;

    public final int requestId;

    public RestoreTimeoutTask(RevenueActivity activity, int attempt, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.requestId = attempt;
    }

    /**
     * 超时回调
     */
    @Override
    public final void run() {
        RevenueActivity activity = this.activity;
        var requestId = this.requestId;
        switch (mode) {
            // 前台恢复超时，转为等待后台结果
            default -> {
                // Acts only for the current attempt, while a restore runs, before the foreground
                // stage has been marked, and on a live activity.
                if (!activity.restoreInProgress
                    || activity.restoreFinished
                    || requestId != activity.restoreAttempt
                    || activity.isFinishing()
                    || activity.isDestroyed()
                ) return;

                activity.restoreTimeoutTask = null;
                RevenueActivity.logBillingEvent(
                    "restore_foreground_timeout",
                    null,
                    new AnalyticsParam("next_state", "background_pending", null, null)
                );
                activity.restoreFinished = true;
                activity.cancelRestoreTimeout();
                // The follow-up keeps the same attempt number, so a newer attempt makes it do
                // nothing.
                activity.restoreTimeoutTask = new RestoreTimeoutTask(activity, requestId, 0);
                // 90 秒后触发后台超时
                activity.mainHandler.postDelayed(activity.restoreTimeoutTask, 90_000L);
            }

            // 后台恢复超时
            case 0 -> {
                // Runs only after the foreground stage set restoreFinished, so a mode 0 task
                // without that step does nothing.
                if (!activity.restoreInProgress
                    || !activity.restoreFinished
                    || requestId != activity.restoreAttempt
                    || activity.isFinishing()
                    || activity.isDestroyed()
                ) return;

                activity.restoreTimeoutTask = null;
                RevenueActivity.logBillingEvent(
                    "restore_background_timeout", null);

                // 更新UI
                if (activity.isRestoreDialogShowing()) {
                    // 显示错误信息
                    var sku = new ErrorMessage(
                        R.string.restore_membership_timeout_title,
                        R.string.restore_membership_timeout_body,
                        R.string.restore_membership_timeout_hint,
                        // 失败信息标题
                        R.string.restore_membership_failure_reason_title_exact,
                        new int[]{R.string.restore_membership_failure_reason_timeout}
                    );
                    activity.getRestoreDialog()
                        .showFailure(sku, null);
                } else {
                    activity.postRestoreNotification(MembershipRestoreResult.UNAVAILABLE, null);
                }

                // Clearing restoreInProgress makes any later task for this attempt return early.
                activity.restoreInProgress = false;
                activity.waitForBillingReady = false;
                activity.restoreFinished = false;
                activity.restoreSource = null;
                activity.restoreSilently = false;
            }
        }
    }
}
