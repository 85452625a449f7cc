package unnamed;

/**
 * A task an upload sink runs on its serial executor (UploadSink.postToSerialExecutor). No members
 * are called through this type; the executor's task wrapper runs it.
 */
public interface RewindCallback {
}
