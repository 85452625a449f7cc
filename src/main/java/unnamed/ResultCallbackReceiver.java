/*
 * ResultReceiver that, on any result, completes its TaskCompleter with null through trySetResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallbackReceiver extends ResultReceiver {

    public final TaskCompleter callback;

    public ResultCallbackReceiver(Handler handler, TaskCompleter callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // resultCode and resultData are ignored; every result completes the task the same way.
        callback.trySetResult(null);
    }
}
