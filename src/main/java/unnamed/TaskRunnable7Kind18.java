// Kind 18 of TaskRunnable7 (its constructor and run case), moved out of it: the main-thread hand-back of an analytics measurement upload (UploadRunnable, built only by MeasurementUploader, a copy of the measurement SDK's network uploader that nothing builds; both left out whole); nothing else builds kind 18 (`grep -rn "new TaskRunnable7(" src`: UploadRunnable.java:71 is the only call with the (UploadRunnable, int, Exception, byte[], Map) form), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable7Kind18 {
            case 18: {
                UploadRunnable upload = (UploadRunnable) this.payload;
                int code = this.count;
                Exception exception = (Exception) this.extra;
                byte[] body = (byte[]) this.target;
                ((NetworkCallback) upload.callback).onResult(code, exception, body);
                return;
            }
    public TaskRunnable7(UploadRunnable upload, int code, Exception exception, byte[] body, Map headers) {
        this.kind = 18;
        this.payload = upload;
        this.count = code;
        this.extra = exception;
        this.target = body;
    }

}
