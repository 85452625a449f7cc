package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Part of the analytics stand-in: the client side of the measurement service's upload session. It
 * holds the bound remote service (none is ever bound here, so remoteService stays null and the
 * callers log that they are not connected) and runs its tasks on the component's worker.
 */
public final class UploadSession extends ServiceClient {
    public final Object appContext;
    public RemoteService remoteService;
    public long lastServiceCall;

    public UploadSession(ComponentContext2 appContext) {
        this.appContext = appContext;
        this.controller = appContext;
    }

    @Override
    public void assertOnWorker() {
        checkOnWorkerThread();
    }

    @Override
    public void assertActive() {
        checkInitialized();
    }

    /** This app's package and its configured app id (null when the resources name none). */
    @Override
    public AppMetadata buildAppMetadata(boolean forUpload) {
        android.content.Context context = ((ComponentContext2) appContext).context;
        AppOptions options = AppOptions.fromResource(context);
        return new AppMetadata(context.getPackageName(), options == null ? null : options.applicationId);
    }

    public void checkOnWorkerThread() {
        ScheduledExecutor executor = ((ComponentContext2) appContext).executor;
        if (executor != null && !executor.isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        ComponentContext2.checkInitialized(((ComponentContext2) appContext).executor);
    }

    /** Keeps the service connection alive: remembers when it was last used. */
    public void onServiceCalled() {
        lastServiceCall = SystemClock.elapsedRealtime();
    }

    /** Runs the task on the component's worker, where it finds the service (or its absence). */
    @Override
    public void runOnService(Runnable task) {
        checkOnWorkerThread();
        ComponentContext2 context = (ComponentContext2) appContext;
        ComponentContext2.checkInitialized(context.executor);
        context.executor.enqueue(task);
    }

    /** The record that tells the service which app is asking (this app, origin "app"). */
    public UserPropertyRecord createUserPropertyRecord(boolean includeHistory) {
        String appId = ((ComponentContext2) appContext).context.getPackageName();
        long now = System.currentTimeMillis();
        return new UserPropertyRecord(appId, "app", null, null, now, now, null, true, true, now, null, 0L, 0, true, false,
                null, 0L, includeHistory ? new ArrayList() : null, null, null, null, false, 0L, 0, null, 0, 0L, null, null, 0L, 0, 0L);
    }
}
