// TaskRunnable17's default branch, moved out of it: a copy of the Google datatransport runtime's upload task (refresh the event store, upload at once on a connected network, else queue ResultCallback10 kind 5, reschedule when the store rejects), a library the build does not serve; every `new TaskRunnable17(` builds a kind with its own case (0 to 11, and the CurrentThemePage form, kind 2), so nothing reaches this branch and it stays out of the build (left-out.txt); the owner's default now returns.
package unnamed;

final class TaskRunnable17UploadCopy {
    public void run() {
        switch (kind) {
            default: {
                AdConsentManager manager = (AdConsentManager) this.target;
                TransportContext request = (TransportContext) this.argument;
                int attempt = this.position;
                Runnable onDone = (Runnable) this.extra;
                EventStore store = (EventStore) manager.view;
                try {
                    EventStore cache = (EventStore) manager.cache;
                    Objects.requireNonNull(cache);
                    // The cache task is always queued before the connectivity check.
                    store.runTask(new DatabaseTask(cache, 1));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) manager.owner)
                            .getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // A connected network uploads right away. Otherwise the request is handed
                        // to the store through ResultCallback10.
                        manager.upload(request, attempt);
                        return;
                    }

                    store.runTask(new ResultCallback10(manager, request, attempt));
                } catch (RejectedException e) {
                    ((UploadScheduler) manager.previous).scheduleUpload(request, attempt + 1, false);
                } finally {
                    // onDone runs on every path, including the early return after an upload and
                    // the rejection path.
                    onDone.run();
                }
                return;
            }
        }
    }
}
