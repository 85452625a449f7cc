package com.google.firebase.crashlytics.internal.common;

import java.io.File;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public class CrashlyticsReportWithSessionId {
    private final CrashlyticsReport report;
    private final String sessionId;
    private final File reportFile;

    public CrashlyticsReportWithSessionId(CrashlyticsReport report, String sessionId, File reportFile) {
        this.report = report;
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public CrashlyticsReport getReport() {
        return report;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
