package com.lanravik.launcher.dna.style.type.classical;

import trace.TraceLogger;

import paging.PageCallback;

public class DesktopLoadCallback implements PageCallback {

    public final DesktopLoadTask task;

    public DesktopLoadCallback(DesktopLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPageCreated() { // page created
        // Dock pages are reloaded once, when the first desktop page is created.
        if (++task.counter[0] == 1) {
            task.classicOs.loadDockPages();
        }

        // With total 4, the first page gives 1 / 4 / 2 + 0.7 = 0.825.
        if (task.callback != null) {
            // 0.7 + 0.5 * counter[0] / total
            task.callback.onProgress(task.counter[0] * 1.0f / task.total / 2.0f + 0.7f);
        }

        // Completion needs the count to equal total exactly. onFinish runs after onPageReady
        // and the report.
        if (task.counter[0] == task.total) {
            task.classicOs.onPageReady();

            TraceLogger.getInstance().trace("经典桌面加载完成✅");

            if (task.onFinish != null)
                task.onFinish.onAction();
        }
    }
}
