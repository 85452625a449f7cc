// HoloGridController.onDatabaseReady(LauncherDatabase), moved out of it with the `DatabaseListener` implements entry (line then: `public final class HoloGridController implements LoadCallback, ValueConverter, TypeProvider, AdLoadCallback, EndListener, CancelHandle, SpanCallback, DatabaseListener {`): the first commit's loadFromDatabase step, which queues a DatabaseLoadTask kind 29 over this class (a form DatabaseLoadTask lacks) for the load-request dispatch moved out as HoloGridControllerLoadCopy; nothing hands a HoloGridController to LauncherDatabase.runOnBackground or takes it as a DatabaseListener (`grep -rn "runOnBackground(" src`), so it stays out of the build (left-out.txt).
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

final class HoloGridControllerDatabaseCopy {
    @Override
    public void onDatabaseReady(LauncherDatabase db) {
        EventBus.enqueue(new DatabaseLoadTask(29, this, db));
    }
}
