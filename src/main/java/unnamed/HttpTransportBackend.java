package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The backend that sends batches of events over HTTP to its endpoint. Before an event is
 * stored it gets the device details that the request carries.
 */
public class HttpTransportBackend implements EventUploadBackend {
    public final Context context;
    public final URL endpoint;
    public final Clock wallClock;
    public final Clock uptimeClock;

    // Read timeout of an upload, in ms.
    public final int readTimeout;
    // Writes the batch request body as JSON.
    public final DataEncoder requestEncoder;

    public HttpTransportBackend(Context context, URL endpoint, Clock wallClock, Clock uptimeClock,
            int readTimeout, DataEncoder requestEncoder) {
        this.context = context;
        this.endpoint = endpoint;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.readTimeout = readTimeout;
        this.requestEncoder = requestEncoder;
    }

    public HttpTransportBackend(Context context, URL endpoint, Clock wallClock, Clock uptimeClock,
            DataEncoder requestEncoder) {
        this(context, endpoint, wallClock, uptimeClock, DEFAULT_READ_TIMEOUT, requestEncoder);
    }

    public static final int DEFAULT_READ_TIMEOUT = 130000;

    public static URL parseUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid url: " + url, e);
        }
    }

    @Override
    public EventInternal prepare(EventInternal event) {
        return decorate(event);
    }

    /**
     * A copy of the event with the device, locale, time zone and network details added to its
     * metadata.
     */
    public EventInternal decorate(EventInternal event) {
        HashMap<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", String.valueOf(Build.MODEL));
        metadata.put("hardware", String.valueOf(Build.HARDWARE));
        metadata.put("device", String.valueOf(Build.DEVICE));
        metadata.put("product", String.valueOf(Build.PRODUCT));
        metadata.put("os-uild", String.valueOf(Build.ID));
        metadata.put("manufacturer", String.valueOf(Build.MANUFACTURER));
        metadata.put("fingerprint", String.valueOf(Build.FINGERPRINT));
        metadata.put("tz-offset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        metadata.put("net-type", String.valueOf(network == null ? -1 : network.getType()));
        metadata.put("mobile-subtype", String.valueOf(network == null ? 0 : Math.max(0, network.getSubtype())));
        metadata.put("country", Locale.getDefault().getCountry());
        metadata.put("locale", Locale.getDefault().getLanguage());
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        metadata.put("mcc_mnc", tm == null ? "" : String.valueOf(tm.getSimOperator()));
        metadata.put("application_build", appVersion());
        return new EventInternal(event.transportName, event.code, event.encodedPayload, event.eventMillis, event.uptimeMillis, metadata, event.productId, event.pseudonymousId, event.experimentIdsClear, event.experimentIdsEncrypted);
    }

    private String appVersion() {
        try {
            return Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "-1";
        }
    }
}
