/*
 * Exposes task names and times plus UI-thread time totals and per-task maximum.
 */
package unnamed;

import java.util.List;

public interface ThreadTimingStats {
    List getTaskNames();

    List getTaskTimes();

    Long getMaxTimePerTaskInUiThreadMillis();

    Long getTotalTimeInUiThreadMillis();
}
