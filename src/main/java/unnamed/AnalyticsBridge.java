/*
 * Adapts the MeasurementBase calls onto a ComponentContext2 and its ExecutorProvider. The
 * constructor requires a non-null context and an initialized executor provider, and keeps both.
 * Identity getters read the current SessionIdentity from the context's session settings. Log calls
 * go to the probe logger, stamped with elapsed realtime, and event calls are forwarded to the
 * executor provider. The two user-property queries return empty results when called on the
 * analytics worker thread or the main thread. On any other thread they post a task to the
 * scheduler, wait up to 5000 ms for it to fill an AtomicReference, then convert what it returned.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Routes MeasurementBase calls to the measurement components. Most of them go through eventHelper, the
 * executor provider stored at construction.
 */
public final class AnalyticsBridge extends MeasurementBase {

    public final ComponentContext2 appMeasurement;
    /**
     * Same instance as appMeasurement.executorProvider at construction time; only logEventInternal
     * reads the provider from appMeasurement again instead of using this copy.
     */
    public final ExecutorProvider eventHelper;

    public AnalyticsBridge(ComponentContext2 appMeasurement) {
        Checks.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        ExecutorProvider imp = appMeasurement.executorProvider;
        // Checked before it is stored, so every later call through eventHelper works on a provider
        // that passed the initialization check.
        ComponentContext2.checkInitialized(imp);
        this.eventHelper = imp;
    }

    @Override
    public final int getMaxEventNameLength(String str) {
        BaseHitTester imp = this.eventHelper;
        imp.getClass();
        // Rejects an empty name, then returns the fixed 25 for any name; the getClass calls only
        // fail on a null provider or host.
        AppUtils3.checkNotEmpty(str);
        ((ComponentContext2) imp.host).getClass();
        return 25;
    }

    @Override
    public final String getAppInstanceId() {
        ExecutorProvider imp = this.eventHelper;
        SessionSettings settings = ((ComponentContext2) imp.appContext).sessionSettings;
        ComponentContext2.checkInitialized(settings);
        SessionIdentity identity = settings.currentIdentity;
        // A null currentIdentity yields null rather than an exception; getAppIdentifier below
        // follows the same rule.
        return identity != null ? identity.instanceId : null;
    }

    @Override
    public final String getAppIdentifier() {
        ExecutorProvider imp = this.eventHelper;
        SessionSettings settings = ((ComponentContext2) imp.appContext).sessionSettings;
        ComponentContext2.checkInitialized(settings);
        SessionIdentity identity = settings.currentIdentity;
        return identity != null ? identity.identifier : null;
    }

    @Override
    public final String getAppId() {
        ExecutorProvider imp = this.eventHelper;
        return (String) imp.appId.get();
    }

    @Override
    public final String getSessionName() {
        ExecutorProvider imp = this.eventHelper;
        return imp.getSessionName();
    }

    @Override
    public final long getLastLogTime() {
        EventUtils utils = this.appMeasurement.eventUtils;
        ComponentContext2.checkInitialized(utils);
        return utils.getLastTimestamp();
    }

    @Override
    public final void recordDefaultEventParams(Bundle bundle) {
        ExecutorProvider imp = this.eventHelper;
        ((ComponentContext2) imp.appContext).clock.getClass();
        // The clock is dereferenced only as a null check; the timestamp is wall-clock time, unlike
        // the log methods, which use elapsed realtime.
        long now = System.currentTimeMillis();
        imp.recordDefaultEventParams(bundle, now);
    }

    @Override
    public final void logInfo(String str) {
        ComponentContext2 measurement = this.appMeasurement;
        ProbeLogger probeLogger = measurement.probeLogger;
        ComponentContext2.checkInitialized(probeLogger);
        measurement.clock.getClass();
        // SystemClock.elapsedRealtime counts from boot and is unaffected by wall-clock changes, so
        // log entries keep their order if the user changes the time.
        probeLogger.logInfo(SystemClock.elapsedRealtime(), str);
    }

    @Override
    public final void logWarning(String str) {
        ComponentContext2 measurement = this.appMeasurement;
        ProbeLogger probeLogger = measurement.probeLogger;
        ComponentContext2.checkInitialized(probeLogger);
        measurement.clock.getClass();
        probeLogger.logWarning(SystemClock.elapsedRealtime(), str);
    }

    @Override
    public final void logEventInternal(String str, String name, Bundle bundle) {
        ExecutorProvider imp = this.appMeasurement.executorProvider;
        ComponentContext2.checkInitialized(imp);
        imp.logEventInternal(str, name, bundle);
    }

    @Override
    public final void logEvent(String str, String name, Bundle bundle) {
        ExecutorProvider imp = this.eventHelper;
        imp.logEvent(str, name, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        ExecutorProvider imp = this.eventHelper;
        ComponentContext2 context = (ComponentContext2) imp.appContext;
        ScheduledExecutor scheduler = context.scheduler;
        LogService logService = context.logService;
        ComponentContext2.checkInitialized(scheduler);
        // Only threads that are neither the analytics worker nor the main thread reach the
        // blocking wait below; the other two get a warning and an empty list.
        boolean onWorkerThread = scheduler.isWorkerThread();
        List res;
        if (onWorkerThread) {
            ComponentContext2.checkInitialized(logService);
            logService.warnings.log("Cannot get conditional user properties from analytics worker thread");
            res = new ArrayList(0);
        } else if (ConfigFlag.isMainThread()) {
            ComponentContext2.checkInitialized(logService);
            logService.warnings.log("Cannot get conditional user properties from main thread");
            res = new ArrayList(0);
        } else {
            AtomicReference atomicRef = new AtomicReference();
            ScheduledExecutor scheduler2 = context.scheduler;
            ComponentContext2.checkInitialized(scheduler2);
            // Blocks for up to 5000 ms while TaskRunner2 runs on the scheduler and stores its list
            // in atomicRef; a null afterwards is treated as a timeout.
            scheduler2.runAndWait(atomicRef, 5000L, "get conditional user properties", new TaskRunner2(imp, atomicRef, str, str2));
            List list = (List) atomicRef.get();
            if (list == null) {
                ComponentContext2.checkInitialized(logService);
                logService.warnings.logValue(null, "Timed out waiting for get conditional user properties");
                res = new ArrayList();
            } else {
                res = EventUtils.convertProperties(list);
            }
        }
        return res;
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        ExecutorProvider imp = this.eventHelper;
        ComponentContext2 context = (ComponentContext2) imp.appContext;
        ScheduledExecutor scheduler = context.scheduler;
        LogService logService = context.logService;
        ComponentContext2.checkInitialized(scheduler);
        boolean onWorkerThread = scheduler.isWorkerThread();
        Map m;
        if (onWorkerThread) {
            ComponentContext2.checkInitialized(logService);
            logService.warnings.log("Cannot get user properties from analytics worker thread");
            m = Collections.EMPTY_MAP;
        } else if (ConfigFlag.isMainThread()) {
            ComponentContext2.checkInitialized(logService);
            logService.warnings.log("Cannot get user properties from main thread");
            m = Collections.EMPTY_MAP;
        } else {
            AtomicReference atomicRef = new AtomicReference();
            ScheduledExecutor scheduler2 = context.scheduler;
            ComponentContext2.checkInitialized(scheduler2);
            scheduler2.runAndWait(atomicRef, 5000L, "get user properties", new UserPropertyTask(imp, atomicRef, str, str2, z));
            List list = (List) atomicRef.get();
            if (list == null) {
                ComponentContext2.checkInitialized(logService);
                // The timeout warning records the includeInternal flag so the two variants can be
                // told apart in the log.
                logService.warnings.logValue(Boolean.valueOf(z), "Timed out waiting for handle get user properties, includeInternal");
                m = Collections.EMPTY_MAP;
            } else {
                // Builds a name-to-value map sized to the list; entries whose getValue is null are
                // skipped, so the map can be smaller than the list.
                ArrayMap2 result = new ArrayMap2(list.size());
                Iterator typed = list.iterator();
                do {
                    if (!typed.hasNext())
                        break;
                    PropertyEntry entry = (PropertyEntry) typed.next();
                    Object value = entry.getValue();
                    if (value != null) {
                        result.put(entry.name, value);
                    }
                } while (true);
                m = result;
            }
        }
        return m;
    }

}
