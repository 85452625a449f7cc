// onUploadResult of TaggedHolder5, moved out of it: a copy of the Firebase measurement library's sGTM upload-result callback, written against measurement internals (SgtmUploader, its scion's log and service client, UploadStatusUpdate) that no served jar holds; nothing builds a TaggedHolder5 holding an uploader (its only builders make kinds 7, 10, 11 and 16), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5SgtmUploadCopy {
    @Override
    public void onUploadResult(int responseCode, Throwable error, byte[] response) {
        SgtmUploader uploader = (SgtmUploader) this.first;
        uploader.assertOnWorker();
        UploadBatch batch = (UploadBatch) this.third;
        UploadStatus status;
        // Labelled blocks route the outcome: 200, 204 and 304 with no exception fall through to
        // success, and any other code, or any exception, breaks to the failure branch.
        resolved: {
            failed: {
                if (responseCode != 200 && responseCode != 204) {
                    if (responseCode != 304) {
                        break failed;
                    }
                    // A 304 with no exception is treated like 200 or 204 and counts as a
                    // successful upload.
                    responseCode = 304;
                }
                if (error == null) {
                    LogService log = ((ComponentContext2) uploader.scion).log;
                    ComponentContext2.checkInitialized(log);
                    log.logger.logAt(batch.rowId, "[sgtm] Upload succeeded for row_id");
                    status = UploadStatus.SUCCESS;
                    break resolved;
                }
            }
            LogService log = ((ComponentContext2) uploader.scion).log;
            ComponentContext2.checkInitialized(log);
            log.warnings.logMessage("[sgtm] Upload failed for row_id. response, exception", batch.rowId, responseCode, error);
            // Response codes listed in the flag are retried later instead of failing.
            if (Arrays.asList(((String) MeasurementFlags.backoffResponseCodes.get(null)).split(",")).contains(String.valueOf(responseCode))) {
                status = UploadStatus.BACKOFF;
            } else {
                status = UploadStatus.FAILURE;
            }
        }
        AtomicReference result = (AtomicReference) this.second;
        ServiceClient client = ((ComponentContext2) uploader.scion).getServiceClient();
        long rowId = batch.rowId;
        int code = status.code;
        // The status is sent to the service before the waiting thread is woken, so a waiter that
        // wakes up can expect the update to have been queued already.
        UploadStatusUpdate update = new UploadStatusUpdate(rowId, batch.destination, code);
        client.assertOnWorker();
        client.assertActive();
        AppMetadata metadata = client.buildAppMetadata(true);
        client.runOnService(new IndexedTask((Object) client, (Object) metadata, (Object) update, 9));
        LogService statusLog = ((ComponentContext2) uploader.scion).log;
        ComponentContext2.checkInitialized(statusLog);
        statusLog.logger.logValues(rowId, status, "[sgtm] Updated status for row_id");
        // Whoever waits on this reference must synchronize on it too. notifyAll without the lock
        // would throw IllegalMonitorStateException.
        synchronized (result) {
            result.set(status);
            result.notifyAll();
        }
    }

}
