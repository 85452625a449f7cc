/*
 * A ResultReceiver that completes its TaskCompleter with null whenever a result arrives, whatever
 * the result code and bundle hold.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class CallbackResultReceiver extends ResultReceiver
{
    public final TaskCompleter callback;

    public CallbackResultReceiver(final Handler handler, final TaskCompleter callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(final int resultCode, final Bundle bundle) {
        this.callback.setResult(null);
    }
}
