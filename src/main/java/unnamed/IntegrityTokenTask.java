/*
 * Sends a one-shot integrity token request to a bound integrity service over Binder, and turns
 * failures into integrity exceptions. The manager supplies the live service connection, the
 * request bundle and the logger. execute writes the bundle and a result binder into a parcel and
 * fires a one-way transaction. Failures during that call are logged and pushed into taskSource.
 * Remote-call failures reaching onFailure are wrapped with code -9.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.Objects;

public final class IntegrityTokenTask extends IntegrityTask {
    public final byte[] nonce;
    public final Long cloudProjectNumber;
    public final TaskCompleter taskSource;
    public final IntegrityManager manager;
    public final IntegrityRequest request;

    public IntegrityTokenTask(IntegrityManager manager, TaskCompleter completer, byte[] nonce, Long cloudProjectNumber, TaskCompleter taskSource, IntegrityRequest request) {
        super(completer);
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
        this.taskSource = taskSource;
        this.request = request;
        // Fails fast on a null manager, since execute reads its connection, logger and bundle
        // builder.
        Objects.requireNonNull(manager);
        this.manager = manager;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only RemoteCallException is wrapped; every other exception goes to the base class
        // unchanged.
        if (exception instanceof RemoteCallException) {
            super.onFailure(new IntegrityException(-9, exception));
            return;
        }
        super.onFailure(exception);
    }

    @Override
    public final void execute() {
        TaskCompleter taskSource = this.taskSource;
        IntegrityManager integrityTokenRequest = this.manager;
        try {
            IntegrityService service = integrityTokenRequest.connection.service;
            Bundle bundle = IntegrityManager.buildBundle(integrityTokenRequest, this.nonce, this.cloudProjectNumber);
            // The binder carries the manager and taskSource, so the service has an object to reply
            // to after the one-way call returns.
            ResultBinder resultBinder = new ResultBinder(integrityTokenRequest, taskSource);
            IntegrityServiceProxy proxy = (IntegrityServiceProxy) service;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken("com.google.android.play.core.integrity.protocol.IIntegrityService");
            int version = ParcelUtils.version;
            // AIDL convention: a 1 before a parcelable marks it as present, and the bundle is
            // written right after it.
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(resultBinder);
            try {
                // Flag 1 is FLAG_ONEWAY, so no reply parcel is needed and the call does not wait
                // for the service.
                proxy.remote.transact(2, parcel, null, 1);
            } finally {
                // Recycles the parcel even when transact throws, so the pooled parcel is never
                // leaked.
                parcel.recycle();
            }
        } catch (RemoteException e) {
            PlayCoreLogger logger = integrityTokenRequest.logger;
            Object[] objArr = {this.request};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "requestIntegrityToken(%s)", objArr), e);
            }
            taskSource.trySetException(new IntegrityException(-100, e));
        }
    }
}
