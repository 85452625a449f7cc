package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;


// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The coordinator keeps the session
// events it is handed; sending only drops them, as nothing leaves the device.
public class SessionReportingCoordinator {
    private final List<CrashlyticsReport.Session.Event> events = new ArrayList<>();

    /** Keeps an event of the session. */
    public static void a(SessionReportingCoordinator coordinator, CrashlyticsReport.Session.Event event,
            EventMetadata metadata, boolean includeAllEvents) {
        synchronized (coordinator.events) {
            coordinator.events.add(event);
        }
    }

    /** Whether the report task succeeded. */
    public static boolean b(SessionReportingCoordinator coordinator, com.google.android.gms.tasks.Task task) {
        return task.isComplete() && task.getException() == null;
    }

    /** Orders custom attributes by key. */
    public static int c(CrashlyticsReport.CustomAttribute first, CrashlyticsReport.CustomAttribute second) {
        return first.getKey().compareTo(second.getKey());
    }

    public void removeAllReports() {
        synchronized (events) {
            events.clear();
        }
    }

    /** Sends the kept reports: nothing is sent off the device, so they are only dropped. */
    public int sendReports(CrashlyticsWorker worker, String sessionId) {
        synchronized (events) {
            int count = events.size();
            events.clear();
            return count;
        }
    }

    public List<CrashlyticsReport.Session.Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
