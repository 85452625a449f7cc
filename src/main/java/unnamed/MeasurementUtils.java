package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the measurement component (part of the analytics stand-in): builds events, answers
 * client callbacks (bytes, a boolean, bundle lists) and hands out the component's random source.
 */
public final class MeasurementUtils {
    private static final String TAG = "Measurement";
    private SecureRandom secureRandom;

    public synchronized SecureRandom getSecureRandom() {
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    public MeasurementEvent createEvent(String name, Bundle params, String origin, long timestamp, long elapsedRealtime,
                                        boolean checkName) {
        return new MeasurementEvent(name, params == null ? new Bundle() : new Bundle(params), origin, timestamp, elapsedRealtime);
    }

    /** Sends the bytes in a bundle under "r"; a failing client is logged. */
    public void sendBytes(IResultCallback callback, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        deliver(callback, bundle);
    }

    public void returnBoolean(IResultCallback callback, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("r", value);
        deliver(callback, bundle);
    }

    public void deliverBundles(BundleListCallback callback, ArrayList<Bundle> bundles) {
        try {
            callback.onBundles(bundles);
        } catch (RemoteException e) {
            Log.w(TAG, "Error returning bundle list to wrapper", e);
        }
    }

    private static void deliver(IResultCallback callback, Bundle bundle) {
        try {
            callback.onResult(bundle);
        } catch (RuntimeException e) {
            Log.w(TAG, "Error returning result to wrapper", e);
        }
    }

    /** Conditional user properties as bundles, one per record. */
    public static ArrayList<Bundle> toBundles(List records) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        if (records == null) {
            return bundles;
        }
        for (Object item : records) {
            UserPropertyRecord record = (UserPropertyRecord) item;
            Bundle bundle = new Bundle();
            bundle.putString("app_id", record.appId);
            bundle.putString("origin", record.origin);
            bundle.putString("name", record.name);
            bundle.putString("value", record.value);
            bundle.putLong("creation_timestamp", record.creationTime);
            bundles.add(bundle);
        }
        return bundles;
    }
}
