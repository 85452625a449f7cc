package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A callback of three kinds:
 * - 3: the metro layout's move of an item out of a container was saved; the container it left
 *   empty (if any) is removed too, then the screen reloads;
 * - 4: an event batch of the event uploader failed for a transient reason; inside the store's
 *   transaction each event's attempt count goes up and the context's next call time is recorded;
 * - no kind: the App Center storage cap future completed; its result is only logged (analytics
 *   stand-in, nothing is sent).
 */
public final class ReadyCallback implements Callable, Callback2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long value;

    public ReadyCallback() {
        this.kind = -1;
        this.first = null;
        this.second = null;
        this.third = null;
        this.value = 0L;
    }

    public ReadyCallback(LockedAppsRepository layout, LauncherItemEntity removedContainer, ReloadTask reloadTask,
                         long sourceContainer, int kind) {
        this.kind = kind;
        this.first = layout;
        this.second = removedContainer;
        this.third = reloadTask;
        this.value = sourceContainer;
    }

    public ReadyCallback(AdConsentManager uploader, Iterable batch, TransportContext context, long waitTime, int kind) {
        this.kind = kind;
        this.first = uploader;
        this.second = batch;
        this.third = context;
        this.value = waitTime;
    }

    /** Kind 3: the move was saved. */
    @Override
    public void onEvent() {
        LockedAppsRepository layout = (LockedAppsRepository) first;
        ReloadTask reloadTask = (ReloadTask) third;
        LauncherItemEntity removedContainer = (LauncherItemEntity) second;
        if (removedContainer == null) {
            reloadTask.run();
            return;
        }
        ArrayList removed = new ArrayList();
        removed.add(removedContainer);
        layout.removeItems(removed, reloadTask::run, null);
    }

    /** Kind 4: the failed batch is recorded in the event store's transaction. */
    @Override
    public Object call() {
        AdConsentManager uploader = (AdConsentManager) first;
        EventStore eventStore = (EventStore) uploader.view;
        Iterable batch = (Iterable) second;
        for (Object event : batch) {
            SQLiteStatement statement = eventStore.getDatabase().compileStatement(
                    "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id = ?");
            statement.bindLong(1, ((PersistedEvent) event).id);
            statement.execute();
        }
        eventStore.recordNextCallTime((TransportContext) third, eventStore.clock.getTime() + value);
        return null;
    }

    /** No kind: the App Center storage cap future's result. */
    public void accept(Object result) {
        Log.d("AppCenter", "Max storage size applied: " + result);
    }
}
