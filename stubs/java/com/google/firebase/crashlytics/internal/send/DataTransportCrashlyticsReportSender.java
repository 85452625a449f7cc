package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The sender only describes a report;
// nothing is sent.
public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    /** The report as text. */
    public static String a(CrashlyticsReport report) {
        return "CrashlyticsReport{sdkVersion=" + report.getSdkVersion() + ", files=" + report.getFiles().size() + "}";
    }
}
