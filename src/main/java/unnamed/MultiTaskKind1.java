// Kind 1 of MultiTask, moved out of it: a copy of WorkManager's cancel-work-by-id step (WorkManagerImpl: cancel in a transaction, then Schedulers.schedule through the obfuscated m45.b) that reads WorkManagerImpl internals (TaskManager.config/database/options) the served work-runtime jar keeps to itself. No `new MultiTask(` builds a kind: the only construction, MultiTypeHolder:593 `new MultiTask(repository, list, selected, callback, 6)`, is another role's five-argument form, and the (kind, first, second) constructor has no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskKind1 {
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                TaskManager taskManager = (TaskManager) this.first;
                UUID id = (UUID) this.second;
                RoomDatabase database = taskManager.database;
                database.getClass();
                database.runInTransaction(new TaskRunnable18(23, taskManager, id));
                m45.b(taskManager.config, taskManager.database, taskManager.options);
                return UnitSingleton.INSTANCE;
            }
        }
    }
}
