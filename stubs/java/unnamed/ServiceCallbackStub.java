package unnamed;

import android.os.Parcel;

/**
 * Stand-in for the measurement SDK's service-callback binder (TaggedHolder5's remote call 28 hands
 * it to the service). The measurement service is not in this build, so no call ever comes back:
 * the stub keeps its receiver and listener and handles no transaction.
 */
public final class ServiceCallbackStub extends AidlStub {
    public final UploadResultReceiver receiver;
    public final StatusListener listener;

    public ServiceCallbackStub(UploadResultReceiver receiver, StatusListener listener) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.receiver = receiver;
        this.listener = listener;
    }

    @Override
    public boolean onDispatch(int code, Parcel data, Parcel reply) {
        return false;
    }
}
