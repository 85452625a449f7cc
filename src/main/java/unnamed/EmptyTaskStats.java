/*
 * Implements TaskStatsSource with nothing to report: each of the four getters returns null, so
 * callers must handle null rather than expect zero or an empty list.
 */
package unnamed;

import java.util.List;

// no-op TaskStatsSource that returns null for all queries
public final class EmptyTaskStats implements TaskStatsSource {

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public List getLongTaskList() {
        return null;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public List getTaskList() {
        return null;
    }
}
