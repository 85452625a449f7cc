/*
 * Implements MeasurementService over an AppMeasurementManager in three ways. Setters, events and
 * ad exposure calls are enqueued as tasks and return at once. String getters enqueue an
 * AppMetadataTask with a selector and block on a BlockingResult until the task answers or the wait
 * runs out. List, map, count and clock queries call the manager directly on the caller's thread.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Forwards MeasurementService calls to an AppMeasurementManager.
 */
public final class MeasurementServiceProxy2 implements MeasurementService {

    public final AppMeasurementManager manager;

    public MeasurementServiceProxy2(AppMeasurementManager appMeasurementManager) {
        this.manager = appMeasurementManager;
    }

    @Override
    public final String getAppInstanceId() {
        BlockingResult result = new BlockingResult();
        // The same manager serves as the queue and as the task's receiver; the selector decides
        // which value the task writes into result.
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new AppMetadataTask(manager, result, 3));
        // Blocks for at most 500 in awaitString's time unit; the screen class getter below waits
        // only 50.
        return result.awaitString(500L);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        AppMeasurementManager manager = this.manager;
        // The call is enqueued without waiting, so the event may be handled after this method has
        // returned.
        manager.enqueue(new EventRunnable(manager, null, null, str, str2, bundle, true, true));
    }

    @Override
    public final long getCurrentTimeMillis() {
        return manager.currentTimeMillis();
    }

    @Override
    public final String getGmpAppId() {
        BlockingResult result = new BlockingResult();
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new AppMetadataTask(manager, result, 4));
        return result.awaitString(500L);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new AnalyticsSetterTask(manager, bundle, 0));
    }

    @Override
    public final void endAdUnitExposure(String str) {
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new ExposureCommand(manager, str, 2));
    }

    @Override
    public final void beginAdUnitExposure(String str) {
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new ExposureCommand(manager, str, 1));
    }

    @Override
    public final void recordEvent(String str, String str2, Bundle bundle) {
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new AppMeasurementTask(manager, str, str2, bundle));
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return manager.getConditionalUserProperties(str, str2);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return manager.getMaxUserProperties(str);
    }

    @Override
    public final String getCurrentScreenClass() {
        BlockingResult result = new BlockingResult();
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new AppMetadataTask(manager, result, 1));
        return result.awaitString(50L);
    }

    @Override
    public final String getSessionId() {
        BlockingResult result = new BlockingResult();
        AppMeasurementManager manager = this.manager;
        manager.enqueue(new AppMetadataTask(manager, result, 0));
        return result.awaitString(500L);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return manager.getUserProperties(str, str2, z);
    }
}
