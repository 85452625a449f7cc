package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Completes a task when the dialog activity it was handed to reports back, whatever the result.
 */
public final class TaskResultReceiver extends ResultReceiver {
    public final TaskCompleter completer;

    public TaskResultReceiver(Handler handler, TaskCompleter completer) {
        super(handler);
        this.completer = completer;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.completer.trySetResult(null);
    }
}
