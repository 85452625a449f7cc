/*
 * Binder stub that receives upload batches from a remote service. A transaction with code 2 is
 * unparcelled into a StringListParcelable and passed to onResult. onResult logs the batch count
 * through the owner's logger, stores the parcel in the shared AtomicReference and wakes any thread
 * waiting on that reference's monitor.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends RemoteStubBase implements UploadBatchesListener {
    public final AtomicReference result;
    public final UploadSession owner;

    public UploadBatchesCallback(UploadSession service, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        result = atomicReference;
        owner = service;
    }

    @Override
    public final void onResult(final StringListParcelable stringListParcelable) {
        AtomicReference atomicReference = this.result;
        // Setting the value and calling notifyAll under the reference's own lock lets a thread
        // waiting on it see the result once it wakes.
        synchronized(atomicReference) {
            LogService logger = ((ComponentContext2)this.owner.appContext).logger;
            // The logger is checked for initialization before its first use.
            ComponentContext2.checkInitialized(logger);
            logger.logger.logValue(stringListParcelable.plugins.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(stringListParcelable);
            atomicReference.notifyAll();
        }

    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only transaction code 2 is handled; returning false for any other code leaves it
        // unhandled.
        if (code != 2) {
            return false;
        } else {
            StringListParcelable versionParcel = (StringListParcelable) ParcelUtil.readTypedObject(data, StringListParcelable.CREATOR);
            // Requires the whole parcel to have been read after the object.
            ParcelUtil.enforceNoDataAvail(data);
            this.onResult(versionParcel);
            return true;
        }
    }
}
