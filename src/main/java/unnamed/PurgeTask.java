package unnamed;

import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Small background and timer tasks, by kind. 17 is PrivateSpaceManager's delayed check: when it
 * fires and the private profile is still available, unopened, in no active group and not
 * held open (featureEnabled, like PrivateSpaceHelper's allowed, is off), the profile is put
 * back to quiet mode (locked). 18 is the scheduler purge:
 * every registered scheduled executor is purged of cancelled tasks, and shut-down ones are
 * dropped from the registry.
 * The other kinds in use (1 and 3 after a list jump, 2 and 15 delayed after start, 7/8 the
 * rewarded-access popup buttons, 14 the rebuild notice's "not now", 19 the rewarded dialog's
 * request callback) have no described work in the tree yet and do nothing here.
 */
public final class PurgeTask implements Runnable {
    public final int kind;
    public final Object target;

    public PurgeTask(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public PurgeTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 17:
                PrivateSpaceManager.checkScheduled = false;
                PrivateSpaceManager.updateActiveState();
                if (PrivateSpaceManager.getProfileState() == 2 && !PrivateSpaceManager.profileActive
                        && !PrivateSpaceManager.groupActive && !PrivateSpaceManager.featureEnabled
                        && AppEnvironment.context != null) {
                    PrivateSpaceManager.setQuietMode(AppEnvironment.context, true);
                }
                return;
            case 18: {
                Iterator iterator = SchedulerPurger.purgeRegistry.keySet().iterator();
                while (iterator.hasNext()) {
                    ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) iterator.next();
                    if (executor.isShutdown()) {
                        iterator.remove();
                    } else {
                        executor.purge();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
