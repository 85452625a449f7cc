/*
 * Stub that decodes incoming Parcel transactions for the event-handler proxy interface named in
 * the constructor. Code 1 reads one event and hands it to onEvent, code 2 replies with
 * getEventCount's value, and any other code returns false as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerProxyStub
extends RemoteStubBase
implements MeasurementListener {
    public EventHandlerProxyStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int count = this.getEventCount();
            reply.writeNoException();
            reply.writeInt(count);
            return true;
        }
        // Fields are read in the order origin, name, Bundle, timestamp, which must match the order
        // the sender wrote them.
        String origin = data.readString();
        String name = data.readString();
        Bundle bundle = (Bundle)ParcelUtil.readTypedObject(data, Bundle.CREATOR);
        long timestamp = data.readLong();
        ParcelUtil.enforceNoDataAvail(data);
        this.onEvent(origin, name, bundle, timestamp);
        reply.writeNoException();
        return true;
    }
}
