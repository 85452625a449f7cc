/*
 * Abstract base for a call run against an ApiConnection. Subclasses report the features, support
 * and flags they need, execute the call, and finish with a result, a Status or an exception. The
 * constructor's integer is kept as callType.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {

    public final int callType;

    public ApiCall(int i) {
        this.callType = i;
    }

    public abstract ApiFeature[] getFeatures(ApiConnection connection);

    public abstract boolean isSupported(ApiConnection connection);

    public abstract int getFlags(ApiConnection connection);

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception exception);

    public abstract void completeWithResult(CallRegistry registry, boolean z);

    public abstract void execute(ApiConnection connection) throws DeadObjectException;

    /**
     * Builds a Status with code 19 whose message is the exception's simple class name, then ": ",
     * then its localized message, e.g. "DeadObjectException: gone". A null message appears as the
     * text null.
     */
    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        StringBuilder sb = new StringBuilder();
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString(), null);
    }
}
