/*
 * Installs the security provider on a background thread and reports the outcome on the main
 * thread: doInBackground maps success to 0 and each of the two caught exceptions to its code, and
 * onPostExecute completes SetupSignal in both cases, first passing a non-zero code to the
 * availability checker.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public final class ProviderInitTask extends AsyncTask<Void, Void, Integer> {
    public final Context context;

    public ProviderInitTask(Context context, AppUtils appUtils) {
        this.context = context;
    }

    @Override
    public final Integer doInBackground(Void... params) {
        try {
            SecurityProviderSetup.install(context);
            return 0;
        } catch (ServicesUnavailableException e) {
            return e.errorCode;
        } catch (ErrorCodeException e) {
            return e.code;
        }
    }

    @Override
    public final void onPostExecute(Integer errorCode) {
        if (errorCode == 0) {
            SetupSignal signal = SetupSignal.instance;
            signal.complete(null);
        } else {
            AvailabilityChecker checker = SecurityProviderSetup.availability;
            checker.notifyError(context, errorCode, "pi");
            SetupSignal signal2 = SetupSignal.instance;
            signal2.complete(null);
        }
    }
}
