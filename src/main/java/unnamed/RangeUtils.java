/*
 * Places a ForecastEntry into a ForecastSchedule so that no two entries overlap, and reports the
 * change as a WeatherCache. getPage finds the entry at a slot, builds a clamped window entry from
 * it and passes that to getSubRange. getSubRange checks bounds, runs resolveOverlaps and diffs the
 * old schedule against the new one. Rejected input yields a WeatherCache holding the unchanged
 * payload twice, an empty list and false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class RangeUtils {

  /**
   * Sorts by two int keys and then a long key. The same order is used both before entries are
   * placed and on the final list.
   */
  public static final Comparator ORDER =
    Comparator.comparingInt(new SessionIdComparator(3))
      .thenComparingInt(new SessionIdComparator(4))
      .thenComparingLong(new LongExtractor(3));

  public static WeatherCache getSubRange(ForecastSchedule payload, ForecastEntry newEntry) {
    int capacity = payload.length;
    // A valid entry must start at x >= 0 and y >= 0, and lastIndex() must not pass the schedule
    // length.
    boolean valid = newEntry.x >= 0 && newEntry.lastIndex() <= capacity && newEntry.y >= 0;
    WeatherCache result;
    if (valid) {
      ForecastSchedule resolved = RangeUtils.resolveOverlaps(payload, newEntry);
      result = WeatherCache.diff(payload, resolved);
    } else {
      result = new WeatherCache(payload, payload, new ArrayList(), false);
    }
    return result;
  }

  public static WeatherCache getPage(ForecastSchedule payload, long slot, int windowSize, int stride) {
    ForecastEntry entry = payload.find(slot);
    int capacity = payload.length;
    WeatherCache page;
    if (entry == null) {
      WeatherCache result = new WeatherCache(payload, payload, new ArrayList(), false);
      page = result;
    } else {
      // Window size is clamped to 1..capacity: windowSize 10 with capacity 6 gives 6, and
      // windowSize 0 gives 1. A stride below 1 is raised to 1.
      int size = Math.max(1, Math.min(windowSize, capacity));
      int step = Math.max(1, stride);
      // Pulls the window back so it ends inside the schedule, e.g. x=5, capacity 6, size 4 gives
      // start 2. A negative x stays negative and getSubRange then rejects it.
      int start = Math.min(entry.x, capacity - size);
      ForecastEntry pageEntry = new ForecastEntry(entry.id, start, entry.y, size, step);
      WeatherCache subRange = getSubRange(payload, pageEntry);
      page = subRange;
    }
    return page;
  }

  public static ForecastSchedule resolveOverlaps(ForecastSchedule schedule, ForecastEntry candidate) {
    ArrayList result = new ArrayList();
    List<ForecastEntry> entries = (List<ForecastEntry>) schedule.entries;
    int total = entries.size();
    int candidateId = candidate.id;
    for (int idx = 0; idx < total;) {
      ForecastEntry item = entries.get(idx);
      // Entries sharing the candidate's id are dropped, so the candidate replaces them rather than
      // colliding with them.
      boolean otherId = item.id != candidateId;
      if (otherId) 
        result.add(item);
      idx++;
    }
    Comparator sorter = RangeUtils.ORDER;
    result.sort(sorter);
    ArrayList resolved = new ArrayList();
    // The candidate is placed first, so it keeps its position and every other entry moves around
    // it.
    resolved.add(candidate);
    int count = result.size();
    for (int j = 0; j < count;) {
      ForecastEntry next = (ForecastEntry) result.get(j);
      boolean hasOverlap;
      // Shift the entry by one until it no longer overlaps an already placed entry.
      do {
        hasOverlap = false;
        int k = 0;
        int size = resolved.size();
        for (; k < size;) {
          ForecastEntry placed = (ForecastEntry) resolved.get(k);
          if (next.overlaps(placed)) {
            int start = next.x;
            // Only y advances; id, x, width and height are carried over. After each move the scan
            // restarts from the first placed entry, because the new position may hit one already
            // checked.
            int end = next.y + 1;
            int id = next.id;
            int span = next.width;
            int stride = next.height;
            next = new ForecastEntry(id, start, end, span, stride);
            hasOverlap = true;
            break;
          } else {
            k++;
          }
        }
      } while (hasOverlap);
      resolved.add(next);
      j++;
    }
    resolved.sort(sorter);
    ForecastSchedule schedule2 = new ForecastSchedule(schedule.length, resolved);
    return schedule2;
  }

  /** True when a and b differ by less than 1e-4, the tolerance the launcher's float checks use. */
  public static boolean nearlyEqual(float a, float b) {
    return Math.abs(a - b) < 1.0E-4f;
  }
}
