package unnamed;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * Fetches crash-report settings with an HTTP GET to url. The request's identity goes in headers
 * (applyHeaders), its versions and source in the query (buildQueryParams).
 */
public final class HttpSettingsSpiCall implements SettingsSpiCall {
    public final String url;
    public final HttpRequestFactory requestFactory;
    public final Logger logger;

    public HttpSettingsSpiCall(String url, HttpRequestFactory requestFactory, Logger logger) {
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.url = url;
        this.requestFactory = requestFactory;
        this.logger = logger;
    }

    public HttpSettingsSpiCall(String url, HttpRequestFactory requestFactory) {
        this(url, requestFactory, Logger.getLogger());
    }

    /**
     * Build and display versions, the source code and, when known, the instance id. For example
     * build "42", display "1.2", source 4 give {build_version=42, display_version=1.2, source=4}.
     */
    public static HashMap buildQueryParams(SettingsRequest request) {
        HashMap params = new HashMap();
        params.put("build_version", request.buildVersion);
        params.put("display_version", request.displayVersion);
        params.put("source", Integer.toString(request.source));
        String instanceId = request.instanceId;
        if (instanceId != null && !instanceId.isEmpty()) {
            params.put("instance", instanceId);
        }
        return params;
    }

    /** The app id, client type and version, and the device fields that are set. */
    public static void applyHeaders(HttpGetRequest request, SettingsRequest settings) {
        applyNonNullHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.googleAppId);
        applyNonNullHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        applyNonNullHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", CrashlyticsCore.getVersion());
        applyNonNullHeader(request, "Accept", "application/json");
        applyNonNullHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.deviceModel);
        applyNonNullHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.osBuildVersion);
        applyNonNullHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.osDisplayVersion);
        applyNonNullHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", settings.installationId);
    }

    private static void applyNonNullHeader(HttpGetRequest request, String name, String value) {
        if (value != null) {
            request.header(name, value);
        }
    }

    /**
     * The settings JSON of a response: a JSONObject as is, anything else parsed from its text.
     * Text that is not JSON is logged and gives null.
     */
    public JSONObject handleResponse(Object response) {
        if (response == null) {
            this.logger.e("Settings request failed; no response.");
            return null;
        }
        if (response instanceof JSONObject) {
            return (JSONObject) response;
        }
        String body = response.toString();
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            this.logger.w("Failed to parse settings JSON from " + this.url, e);
            this.logger.w("Settings response " + body);
            return null;
        }
    }

    @Override
    public JSONObject invoke(SettingsRequest request) {
        try {
            HashMap params = buildQueryParams(request);
            HttpGetRequest get = this.requestFactory.buildHttpGetRequest(this.url, params)
                    .header("User-Agent", "Crashlytics Android SDK/" + CrashlyticsCore.getVersion())
                    .header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
            applyHeaders(get, request);
            this.logger.d("Requesting settings from " + this.url);
            this.logger.v("Settings query params were: " + params);
            return handleResponse(get.execute());
        } catch (IOException e) {
            this.logger.e("Settings request failed.", e);
            return null;
        }
    }
}
