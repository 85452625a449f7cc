package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Hands the measurement component's results to the callers' result callbacks, each packed in a
 * bundle under "r" (the app instance id as a string, rows as a list).
 */
public final class CallbackDispatcher {
    public final Object host;

    public CallbackDispatcher(Object host) {
        this.host = host;
    }

    public void deliverAppInstanceId(String id, IResultCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("r", id);
        callback.onResult(bundle);
    }

    public void deliver(IResultCallback callback, ArrayList rows) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("r", rows);
        callback.onResult(bundle);
    }
}
