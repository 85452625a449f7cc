/*
 * SafeRunnable with two jobs chosen by kind. Kind 0 treats target as a ReviewManager and, under
 * its lock, counts down activeCalls. When no other call remains, it unbinds from any bound
 * service, clears service and connection, and calls onDisconnected. Any other kind treats target
 * as a ManagerHolder, unlinks the manager's death recipient from the service binder, and clears
 * service and bound.
 */
package unnamed;

public final class ReleasableTask extends SafeRunnable {
    public final int kind;
    public final Object target;

    public ReleasableTask(int i, Object target) {
        super();
        this.kind = i;
        this.target = target;
    }

    @Override // unnamed.SafeRunnable
    public final void doWork() {
        Object lock;
        switch (this.kind) {
            case 0:
                lock = ((ReviewManager) this.target).lock;
                synchronized (lock) {
                    // Example: activeCalls 2 drops to 1, so the connection stays open. At 1 it
                    // drops to 0 and the unbind path runs. At 0 or below no decrement happens and
                    // the unbind path runs directly.
                    if (((ReviewManager) this.target).activeCalls.get() <= 0 || ((ReviewManager) this.target).activeCalls.decrementAndGet() <= 0) {
                        ReviewManager reviewManager = (ReviewManager) this.target;
                        if (reviewManager.service != null) {
                            reviewManager.logger.log("Unbind from service.");
                            ReviewManager reviewManager2 = (ReviewManager) this.target;
                            reviewManager2.context.unbindService(reviewManager2.connection);
                            reviewManager2.bound = false;
                            ((ReviewManager) this.target).service = null;
                            ((ReviewManager) this.target).connection = null;
                        }
                        ((ReviewManager) this.target).onDisconnected();
                    } else {
                        ((ReviewManager) this.target).logger.log("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
            default:
                ReviewManager reviewManager3 = ((ManagerHolder) this.target).manager;
                reviewManager3.logger.log("unlinkToDeath");
                ((RemoteServiceProxy) reviewManager3.service).binder.unlinkToDeath(reviewManager3.deathRecipient, 0);
                reviewManager3.service = null;
                reviewManager3.bound = false;
                return;
        }
    }
}
