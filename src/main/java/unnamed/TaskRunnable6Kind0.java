// Kind 0 of TaskRunnable6, moved out of it: a step of another version's settings-apply flow (StartupRunnable/DeferredViewUpdate, left out whole); only TaskRunnable kind 12 (moved out to TaskRunnableKind12, built only by StartupRunnable) builds kind 0 (`grep -rn "new TaskRunnable6(" src`: literal kinds and ResourceHolder's i = 9 / 15), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable6Kind0 {
            case 0: {
                TaskRunnable taskRunnable = (TaskRunnable) payload;
                StartupRunnable callback = (StartupRunnable) taskRunnable.target;
                ((ModelMessenger) ((BaseLauncherActivity) callback.owner.host.getHostState()).getLauncherModel().messenger).send(callback.owner.config.settings.key);
                // The settings key is sent before the deferred task runs.
                DeferredTask task = (DeferredTask) taskRunnable.payload;

                task.run();
                break;
            }
}
