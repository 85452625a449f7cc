package unnamed;

/**
 * A step that continues a task with the next one (TypedHolder is one).
 */
public interface TaskChain {
    com.google.android.gms.tasks.Task loadSettings(Object obj)
            throws InterruptedException, java.util.concurrent.ExecutionException, org.json.JSONException;
}
