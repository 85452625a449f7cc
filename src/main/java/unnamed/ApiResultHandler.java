/*
 * Abstract handler for one remote API call, keyed by a feature code. Subclasses report
 * availability, required features and version for a ClientCallContext, run the call, and take
 * results, exceptions or failure Status values. A static helper turns a RemoteException into a
 * Status.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiResultHandler {

    public final int featureCode;

    public abstract void onResult(EvalValueResolver value0, boolean value1);

    public abstract void onError(Exception ex);

    public abstract boolean isAvailable(ClientCallContext context);

    public abstract void onFailure(Status status);

    public abstract void execute(ClientCallContext context) throws DeadObjectException;

    public abstract ModuleFeature[] getRequiredFeatures(ClientCallContext context);

    public abstract int getVersion(ClientCallContext context);

    /**
     * Builds the message from the exception's runtime simple class name, then ": ", then its
     * localized message, all under status code 19. For example, a DeadObjectException with message
     * "gone" gives "DeadObjectException: gone", and a null message appears as "null".
     */
    public static Status fromRemoteException(RemoteException remoteException) {
        StringBuilder builder = new StringBuilder();
        String text = remoteException.getClass().getSimpleName();
        builder.append(text);
        builder.append(": ");
        text = remoteException.getLocalizedMessage();
        builder.append(text);
        text = builder.toString();
        return new Status(19, text, null);
    }


    public ApiResultHandler(int featureCode) {
        this.featureCode = featureCode;
    }
}
