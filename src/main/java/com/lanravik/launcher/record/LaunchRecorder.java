package com.lanravik.launcher.record;

import analytics.ReportEvent;
import analytics.Reporter;

/** Logs the opening of a box on the box home: the pages there are, the page and the slot. */
public final class LaunchRecorder {
    private LaunchRecorder() {
    }

    public static void recordOpen(int lastPage, int page, int index) {
        Reporter.getInstance().track("box_open", new ReportEvent[]{
                new ReportEvent("pages", String.valueOf(lastPage + 1)),
                new ReportEvent("page", String.valueOf(page)),
                new ReportEvent("index", String.valueOf(index))});
    }
}
