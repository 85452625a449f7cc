/*
 * Runs ErrorReporter4.verify off the main thread and reduces its outcome to an integer: zero on
 * success, or the code carried by a RecoverableError or CodedException.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public final class ContextLoadTask extends AsyncTask<Object, Object, Object> {
    public final Context context;

    public ContextLoadTask(Context context, BillingNavigator billingNavigator) {
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        try {
            ErrorReporter4.verify(context);
        } catch (RecoverableError ex) {
            return ex.code;
        } catch (CodedException ex) {
            return ex.code;
        }
        return 0;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // A nonzero code is first sent with the context through ErrorReporter4's shared sender;
        // both branches then report to ProgressTracker.
        int value = ((Integer) obj).intValue();
        if (value != 0) {
            NotificationSender notificationSender = ErrorReporter4.sender;
            notificationSender.send(context, value, "pi");
            ProgressTracker.instance.report(null);
            return;
        }
        ProgressTracker.instance.report(null);
    }
}
