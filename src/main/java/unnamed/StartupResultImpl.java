/*
 * Wraps a WebView startup boundary object. The two task lists are handed back exactly as passed to
 * the constructor, while both UI-thread timing values are read from the boundary object on each
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

public final class StartupResultImpl implements WebViewStartupResult {
    public final WebViewStartUpResultBoundaryInterface startupResult;
    public final ArrayList pendingTasks;
    public final List completedTasks;

    /**
     * Parameter order is pending tasks, then completed tasks, then the boundary object.
     */
    public StartupResultImpl(ArrayList pendingTasks, ArrayList completedTasks, WebViewStartUpResultBoundaryInterface startupResult) {
        this.startupResult = startupResult;
        this.pendingTasks = pendingTasks;
        this.completedTasks = completedTasks;
    }

    @Override
    public final List getPendingTasks() {
        return this.pendingTasks;
    }

    @Override
    public final List getCompletedTasks() {
        return this.completedTasks;
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return this.startupResult.getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return this.startupResult.getTotalTimeInUiThreadMillis();
    }
}
