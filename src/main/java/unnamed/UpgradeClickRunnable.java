/*
 * Runnable that logs an "upgrade_click" access through the manager, passing true exactly when an
 * action was supplied. It then calls onDismiss on the manager's entitlement data, cast to
 * StateCallbacks. Both classId branches perform the same steps, so the id does not change the
 * outcome.
 */
package unnamed;

public final class UpgradeClickRunnable implements Runnable {
    public final int classId;
    public final RewardedAccessManager manager;
    public final Runnable action;

    @Override
    public final void run() {
        // Only whether action is non-null matters here; run never invokes the action itself.
        boolean enabled = this.action != null;
        int i = this.classId;
        boolean z = false;
        switch (i) {
            case 0:
                if (enabled) {
                    z = true;
                }
                this.manager.logAccess("upgrade_click", z);
                ((StateCallbacks) this.manager.entitlement.data).onDismiss();
                break;
            default:
                if (enabled) {
                    z = true;
                }
                this.manager.logAccess("upgrade_click", z);
                ((StateCallbacks) this.manager.entitlement.data).onDismiss();
                break;
        }
    }

    public UpgradeClickRunnable(RewardedAccessManager rewardedAccessManager, RewardedAccessAction rewardedAccessAction, int i) {
        this.classId = i;
        this.manager = rewardedAccessManager;
        this.action = rewardedAccessAction;
    }
}
