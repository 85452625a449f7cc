// Kind 5 of TaskRunnable14 (the (int, Object, Object) form), moved out of it: a copy of the Google datatransport runtime's job-service upload (UploadService's job at highest priority through TransportRuntime's uploader), a library the build does not serve; no `new TaskRunnable14(5, ...)` exists (the FeaturedThemesPanel form passes 5 but returns before the switch) and TransportRuntime.instance is never set, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable14Kind5 {
    public void run() {
        switch (type) {
            case 5: {
                UploadService sender = (UploadService) firstObj;
                CountDownLatch latch = (CountDownLatch) secondObj;
                // An Exception from the upload is swallowed, so the latch is always counted down
                // and the waiting thread is released.
                try {
                    UploadJob pb = sender.uploadJob;
                    EventPriority event = EventPriority.HIGHEST;
                    TransportContext payload = ((TransportContext) pb.request).withPriority(event);
                    TransportRuntime.getInstance().schedulerConfig.upload(payload, 1);
                } catch (Exception exception) {
                }
                latch.countDown();
                return;
            }
        }
    }
}
