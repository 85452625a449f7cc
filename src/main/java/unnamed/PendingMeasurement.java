/*
 * Tracks a pending range lookup. While state is 3, updateBounds computes a sub-range of the source
 * schedule for the given size and keeps it if it is active. takeResult hands that result over and
 * moves to state 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PendingMeasurement {
    public int state;
    public long startTime;
    public ForecastSchedule source;
    public WeatherCache pendingResult;

    public final void updateBounds(int width, int height) {
        WeatherCache ranges;

        if (this.state != 3 || this.source == null) {
            return;
        }
        ForecastSchedule schedule = this.source;
        long time = this.startTime;
        Comparator comparator = RangeUtils.ORDER;
        ForecastEntry entry = schedule.find(time);
        // With no entry at startTime the result is an empty, inactive cache, so an earlier pending
        // result is kept.
        if (entry == null) {
            ranges = new WeatherCache(schedule, schedule, new ArrayList(), false);
        } else {
            ForecastEntry newEntry = new ForecastEntry(entry.id, width, height, entry.width, entry.height);
            ranges = RangeUtils.getSubRange(schedule, newEntry);
        }
        if (ranges.active) {
            this.pendingResult = ranges;
        }
    }

    public final WeatherCache takeResult() {
        WeatherCache result = null;
        if (this.state != 3) {
            return null;
        }

        // A result whose source list is empty is dropped. Either way, state, source and the
        // pending result are reset.
        if (this.pendingResult != null && !((List) this.pendingResult.source).isEmpty()) {
            result = this.pendingResult;
        }

        this.state = 2;
        this.source = null;
        this.pendingResult = null;
        return result;
    }

    public final boolean hasPending() {
        // True in every state except 1, including state 2 after takeResult.
        return this.state != 1;
    }
}
