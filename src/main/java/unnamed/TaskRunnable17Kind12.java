// Kind 12 of TaskRunnable17, moved out of it: another version's metro locked-apps reload (builds a TaskCallback(dispatcher, settings, action, 8) form, which this version's TaskCallback lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable17Kind12 {
            case 12: {
                TaskDispatcher2 dispatcher = (TaskDispatcher2) this.target;
                int generation = this.position;
                MetroSettings settings = (MetroSettings) this.argument;
                ActionRunnable16 action = (ActionRunnable16) this.extra;
                dispatcher.getClass();
                LockedAppsRepository repository = new LockedAppsRepository();
                TaskCallback callback = new TaskCallback(dispatcher, settings, action, 8);
                MetroSettings current = (MetroSettings) ((ServiceRegistry2) AppContainer.instance).get(MetroSettings.class);
                // The column count comes from the registry's MetroSettings; the callback carries
                // the generation.
                repository.load(current.columnCount(), new LockedAppsReloadTask(repository, generation, current, callback));
                return;
            }
}
