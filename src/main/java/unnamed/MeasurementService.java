package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement calls an app makes: events, user properties, ad exposure and the ids of the
 * current app instance, session and screen. MeasurementServiceProxy2 queues them on an
 * AppMeasurementManager.
 */
public interface MeasurementService {
    String getAppInstanceId();

    void logEvent(String origin, String name, Bundle params);

    long getCurrentTimeMillis();

    String getGmpAppId();

    void setDefaultEventParameters(Bundle params);

    void endAdUnitExposure(String adUnitId);

    void beginAdUnitExposure(String adUnitId);

    void recordEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String name);

    int getMaxUserProperties(String origin);

    String getCurrentScreenClass();

    String getSessionId();

    Map getUserProperties(String origin, String name, boolean includeInternal);
}
