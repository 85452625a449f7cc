/*
 * Receives a Bundle over a binder call and hands it to threads blocked waiting for it. onDispatch
 * unpacks transaction 1 into onBundle, which stores the Bundle under the lock on result and wakes
 * a waiter. awaitBundle waits on that same lock. awaitString then pulls the "r" entry out of the
 * Bundle as a String.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultReceiver extends AidlStub implements BundleListener {
    public final AtomicReference<Bundle> result = new AtomicReference<>();
    public boolean received;

    public BundleResultReceiver() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean onDispatch(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 is handled here; any other code returns false without reading
        // the parcel.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelUtil.readTypedObject(data, Bundle.CREATOR);
        ParcelUtil.enforceNoDataAvail(data);
        onBundle(bundle);
        reply.writeNoException();
        return true;
    }

    /**
     * Returns null when the bundle or its "r" entry is missing. A value of another type is logged
     * and the ClassCastException is rethrown.
     */
    public static final Object extractValue(Class expectedType, Bundle bundle) {
        if (bundle != null) {
            Object object = bundle.get("r");
            if (object != null) {
                try {
                    return expectedType.cast(object);
                } catch (ClassCastException cast) {
                    Log.w("AM", "Unexpected object type. Expected, Received: " + expectedType.getCanonicalName() + ", " + object.getClass().getCanonicalName(), cast);
                    throw cast;
                }
            }
        }
        return null;
    }

    public final String awaitString(long timeoutMs) {
        return (String) extractValue(String.class, awaitBundle(timeoutMs));
    }

    public final Bundle awaitBundle(long timeoutMs) {
        synchronized (this.result) {
            // The received flag lets a call made after delivery return at once instead of waiting.
            // Object.wait(0) waits with no time limit. If the timeout passes, whatever result
            // holds is returned, which is null if nothing was stored.
            if (!this.received) {
                try {
                    this.result.wait(timeoutMs);
                } catch (InterruptedException e) {
                    // An interrupt gives null rather than propagating.
                    return null;
                }
            }
            return (Bundle) this.result.get();
        }
    }

    @Override
    public final void onBundle(Bundle bundle) {
        synchronized (this.result) {
            try {
                this.result.set(bundle);
                this.received = true;
            } finally {
                // Inside finally, so a thread in awaitBundle is woken even if storing fails.
                this.result.notify();
            }
        }
    }
}
