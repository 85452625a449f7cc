/*
 * Adapts the measurement calls of MeasurementBase onto a ComponentContext2 controller and its
 * ConsentManager. Simple reads come straight from shared components such as the screen state and
 * the cached id reference. Session begin and end calls stamp elapsed realtime into the event
 * store. Property queries run a task on the scheduler and block for up to 5000 on its result. They
 * refuse to run on the worker thread or the main thread and return an empty result instead. Every
 * component is passed through ComponentContext2.checkInitialized before use, so a component that
 * is not ready fails at that point.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class AppMeasurementDelegate extends MeasurementBase {
    public final ComponentContext2 measurement;
    public final ConsentManager delegate;

    /**
     * The controller must be non-null, and its consent manager must already be initialized here.
     * That manager is kept as delegate and used by most later calls without being checked again.
     */
    public AppMeasurementDelegate(ComponentContext2 controller) {
        AppUtils3.checkNotNull(controller);
        this.measurement = controller;
        ConsentManager consentManager = controller.consentManager;
        ComponentContext2.checkInitialized(consentManager);
        this.delegate = consentManager;
    }

    @Override
    public final String getCurrentScreenName() {
        // The screen state comes from the consent manager's host, not from measurement. The result
        // is null when no screen is current.
        ScreenState screenState = ((ComponentContext2) this.delegate.host).screenState;
        ComponentContext2.checkInitialized(screenState);
        ScreenInfo info = screenState.current;
        if (info != null) {
            return info.screenName;
        }
        return null;
    }

    @Override
    public final String getCachedAppInstanceId() {
        return this.delegate.readCachedAppInstanceId();
    }

    @Override
    public final String getCurrentScreenClass() {
        ScreenState screenState = ((ComponentContext2) this.delegate.host).screenState;
        ComponentContext2.checkInitialized(screenState);
        ScreenInfo info = screenState.current;
        if (info != null) {
            return info.screenClass;
        }
        return null;
    }

    @Override
    public final String getGmpAppId() {
        // Read directly from the shared reference, so this is null until something stores an id.
        return (String) this.delegate.gmpAppIdRef.get();
    }

    @Override
    public final long getLongTimestamp() {
        TimeSource timeSource = this.measurement.timeSource;
        ComponentContext2.checkInitialized(timeSource);
        // The value comes from timeSource.nextLong. The time source must be initialized, or
        // checkInitialized fails first.
        return timeSource.nextLong();
    }

    @Override
    public final void logEventInternal(String str, String str2, Bundle bundle) {
        ConsentManager consentManager = this.measurement.consentManager;
        ComponentContext2.checkInitialized(consentManager);
        consentManager.logEventInternal(str, str2, bundle);
    }

    @Override
    public final void setConsentBundle(Bundle bundle) {
        ConsentManager consentManager = this.delegate;
        ((ComponentContext2) consentManager.host).clock.getClass();
        // getClass on the clock only forces a null check on it. The timestamp passed on is
        // wall-clock time in milliseconds.
        consentManager.setConsent(bundle, System.currentTimeMillis());
    }

    @Override
    public final void beginSession(String str) {
        ComponentContext2 controller = this.measurement;
        EventStore eventStore = controller.eventStore;
        ComponentContext2.checkInitialized(eventStore);
        controller.clock.getClass();
        // Elapsed realtime, not wall-clock time, is recorded, so begin and end stamps of one
        // session are not shifted by clock changes.
        eventStore.recordBegin(SystemClock.elapsedRealtime(), str);
    }

    @Override
    public final void endSession(String str) {
        ComponentContext2 controller = this.measurement;
        EventStore eventStore = controller.eventStore;
        ComponentContext2.checkInitialized(eventStore);
        controller.clock.getClass();
        eventStore.recordEnd(SystemClock.elapsedRealtime(), str);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        ScopedComponent component = this.delegate;
        component.getClass();
        // The name must be non-empty, but it does not affect the result. Any valid name gets the
        // fixed limit of 25.
        AppUtils3.checkNotEmpty(str);
        ((ComponentContext2) component.host).getClass();
        return 25;
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEventInternal(str, str2, bundle);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        List<UserAttribute> list;
        ConsentManager consentManager = this.delegate;
        ComponentContext2 controller = (ComponentContext2) consentManager.host;
        ScheduledExecutor scheduler = controller.scheduler;
        QueryState queryState = controller.queryState;
        ComponentContext2.checkInitialized(scheduler);
        // runAndWait blocks until the task finishes on the worker. The call is therefore refused
        // on that thread and on the main thread, with a warning and an empty map.
        if (scheduler.isWorkerThread()) {
            ComponentContext2.checkInitialized(queryState);
            queryState.warnLog.log("Cannot get user properties from analytics worker thread");
            return Collections.emptyMap();
        } else if (ThreadUtils.isMainThread()) {
            ComponentContext2.checkInitialized(queryState);
            queryState.warnLog.log("Cannot get user properties from main thread");
            return Collections.emptyMap();
        } else {
            AtomicReference reference = new AtomicReference();
            ScheduledExecutor scheduler2 = ((ComponentContext2) consentManager.host).scheduler;
            ComponentContext2.checkInitialized(scheduler2);
            // The task stores its list in reference, and runAndWait waits at most 5000 for it.
            scheduler2.runAndWait(reference, 5000, "get user properties", new UserPropertiesTask(consentManager, reference, str, str2, z));
            list = (List) reference.get();
            // A reference that is still null after the wait is treated as a timeout. The
            // includeInternal flag is logged with the warning.
            if (list == null) {
                ComponentContext2.checkInitialized(queryState);
                queryState.warnLog.logWith(Boolean.valueOf(z), "Timed out waiting for handle get user properties, includeInternal");
                return Collections.emptyMap();
            }
            // Attributes with a null value are skipped. For example, 3 attributes of which 1 has
            // no value give a map of 2 entries.
            PropertyMap properties = new PropertyMap(list.size());
            for (UserAttribute attribute : list) {
                Object value = attribute.getValue();
                if (value != null) {
                    properties.put(attribute.name, value);
                }
            }
            return properties;
        }
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        List list;
        ConsentManager consentManager = this.delegate;
        ComponentContext2 controller = (ComponentContext2) consentManager.host;
        ScheduledExecutor scheduler = controller.scheduler;
        QueryState queryState = controller.queryState;
        ComponentContext2.checkInitialized(scheduler);
        // The thread checks work as in getUserProperties, but the empty result here is a new list
        // rather than a map.
        if (scheduler.isWorkerThread()) {
            ComponentContext2.checkInitialized(queryState);
            queryState.warnLog.log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        } else if (ThreadUtils.isMainThread()) {
            ComponentContext2.checkInitialized(queryState);
            queryState.warnLog.log("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        } else {
            AtomicReference reference = new AtomicReference();
            ScheduledExecutor scheduler2 = ((ComponentContext2) consentManager.host).scheduler;
            ComponentContext2.checkInitialized(scheduler2);
            scheduler2.runAndWait(reference, 5000, "get conditional user properties", new ArgsRunnable(consentManager, reference, str, str2));
            list = (List) reference.get();
            if (list == null) {
                ComponentContext2.checkInitialized(queryState);
                queryState.warnLog.logWith(null, "Timed out waiting for get conditional user properties");
                return new ArrayList();
            }
            // The raw list from the task is converted by TimeSource.toBundleList before it is
            // returned.
            return TimeSource.toBundleList(list);
        }
    }
}
