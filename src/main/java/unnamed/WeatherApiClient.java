package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the weather service's client (city search and forecasts). The service is not
 * rebuilt and no address for it is known here, so every request reports the error
 * "unavailable" to its callback, on the main thread; the callers then show their failure text.
 */
public final class WeatherApiClient {
    public static final String ERROR_UNAVAILABLE = "unavailable";

    /** The parameters every request to the endpoint starts from. */
    public final HashMap baseParams(String endpoint) {
        HashMap params = new HashMap();
        params.put("endpoint", endpoint);
        return params;
    }

    public static void send(Map params, ResultCallback3 callback, ParamsResolver parser) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_UNAVAILABLE);
            }
        });
    }
}
