/*
 * Asks the EntitlementManager for a refresh: kind 0 sends reason timer_due_check with false, and
 * any other kind sends refresh_retry with true.
 */
package unnamed;

public final class TimerRefreshTask implements Runnable {
    public final EntitlementManager owner;
    public final int kind;

    public TimerRefreshTask(EntitlementManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> owner.requestRefresh("timer_due_check", false, null);
            default -> owner.requestRefresh("refresh_retry", true, null);
        }
    }

}
