package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * The calls the app makes to the measurement service, whether it runs in this process or behind
 * a binder.
 */
public interface MeasurementService2 {
    void beginAdUnitExposure(String adUnitId, long timestamp);

    void clearConditionalUserProperty(String name, String origin, Bundle bundle);

    void endAdUnitExposure(String adUnitId, long timestamp);

    void generateEventId(IResultCallback callback);

    void getAppInstanceId(IResultCallback callback);

    void getCachedAppInstanceId(IResultCallback callback);

    void getConditionalUserProperties(String origin, String prefix, IResultCallback callback);

    void getCurrentScreenClass(IResultCallback callback);

    void getCurrentScreenName(IResultCallback callback);

    void getGmpAppId(IResultCallback callback);

    void getMaxUserProperties(String origin, IResultCallback callback);

    void getSessionId(IResultCallback callback);

    void getUserProperties(String origin, String prefix, boolean includeInternal, IResultCallback callback);

    void initialize(BinderInterface wrapper, ConfigParcel config, long timestamp);

    void initializeWithElapsedTime( BinderInterface wrapper, ConfigParcel config, long timestamp, long elapsedRealtime);

    void logEventWithElapsedTime(String origin, String name, Bundle params, boolean autoLogging, boolean mustLog, long timestamp, long elapsedRealtime);

    void logHealthData(int level, String message, BinderInterface first, BinderInterface second, BinderInterface third);

    void onActivityCreatedByScionActivityInfo(ActivityKey activity, Bundle bundle, long timestamp);

    void onActivityDestroyedByScionActivityInfo(ActivityKey activity, long timestamp);

    void onActivityPausedByScionActivityInfo(ActivityKey activity, long timestamp);

    void onActivityResumedByScionActivityInfo(ActivityKey activity, long timestamp);

    void onActivitySaveInstanceStateByScionActivityInfo(ActivityKey activity, IResultCallback callback, long timestamp);

    void onActivityStartedByScionActivityInfo(ActivityKey activity, long timestamp);

    void onActivityStoppedByScionActivityInfo(ActivityKey activity, long timestamp);

    void performAction(Bundle bundle, IResultCallback callback, long timestamp);

    void registerOnMeasurementEventListener(MeasurementListener listener);

    void resetAnalyticsData(long timestamp);

    void resetAnalyticsDataWithElapsedTime(long timestamp, long elapsedRealtime);

    void retrieveAndUploadBatches(BatchUploadCallback callback);

    void setConditionalUserProperty(Bundle bundle, long timestamp);

    void setConsentThirdParty(Bundle bundle, long timestamp);

    void setCurrentScreenByScionActivityInfo( ActivityKey activity, String screenName, String screenClass, long timestamp);

    void setDataCollectionEnabled(boolean enabled);

    void setDefaultEventParameters(Bundle bundle);

    void setEventInterceptor(MeasurementListener interceptor);

    void setMeasurementEnabled(boolean enabled, long timestamp);

    void setSessionTimeoutDuration(long duration);

    void setSgtmDebugInfo(Intent intent);

    void setUserId(String userId, long timestamp);

    void setUserProperty( String origin, String name, BinderInterface value, boolean autoLogging, long timestamp);

    void unregisterOnMeasurementEventListener(MeasurementListener listener);
}
