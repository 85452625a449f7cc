// Kind 12 of TaskRunnable, moved out of it: a step of another version's settings-apply flow (StartupRunnable/DeferredViewUpdate, left out whole); only StartupRunnable builds kind 12 (`grep -rn "new TaskRunnable(12" src` -> StartupRunnable.java:59 only), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnableKind12 {
            case 12: {
                DeferredTask fallback = (DeferredTask) payload;
                StartupRunnable startup = (StartupRunnable) target;
                DeferredViewUpdate update = (DeferredViewUpdate) startup.owner;
                // Without a view, a hidden state and a listener, the fallback runs immediately.
                if (update.targetView == null || !startup.isHidden || update.key == null) {
                    fallback.run();
                    break;
                } else {
                    try {
                        BaseLauncherActivity activity = (BaseLauncherActivity) update.resolver.getScreenState();
                        // If registering the callback throws, the workspace is reset and the
                        // fallback runs instead.
                        activity.getWorkspace().dispatchTask(new TaskRunnable6(0, this));
                        break;
                    } catch (Exception e) {
                        ((BaseLauncherActivity) update.resolver.getScreenState()).getWorkspace().resetDock();
                        fallback.run();
                        break;
                    }
                }
            }
}
