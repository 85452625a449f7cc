/*
 * Places items on a grid of fixed width and links the result to one entry of a ForecastSchedule.
 * pack uses first fit: each item takes the topmost, then leftmost, spot whose cells are all free.
 * Wide items are clipped to the grid width, and rows are added as needed. assign looks up entry j
 * and sets startIndex from that entry's end. It then stores the packing and the number of rows
 * used, at least 1, in spanCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GridPacker {
    public long key;
    public int spanCount;
    public int startIndex;
    public List placements;

    // Places each item at the first free spot, scanning rows top-down and columns left to right.
    public static List pack(int spanCount, ArrayList items) {
        ArrayList occupied = new ArrayList<>();
        ArrayList arrayList = new ArrayList(items.size());
        for (DisplayMode displayMode : (ArrayList<DisplayMode>) items) {
            int min = Math.min(displayMode.columns, spanCount);
            int height = displayMode.rows;
            int row = 0;
            while (true) {
                int col;
                search:
                for (col = 0; col < spanCount; col++) {
                    int end = col + min;
                    if (end <= spanCount) {
                        // Rows not yet in occupied count as free, so an item can reach below the
                        // rows placed so far.
                        for (int row2 = row; row2 < row + height && row2 < occupied.size(); row2++) {
                            for (int cell = col; cell < end; cell++) {
                                if (((boolean[]) occupied.get(row2))[cell]) {
                                    continue search;
                                }
                            }
                        }
                        break;
                    }
                }
                // A column below spanCount means the search found a fitting spot; otherwise the
                // next row is tried.
                if (col < spanCount) {
                    for (int row3 = row; row3 < row + height; row3++) {
                        while (occupied.size() <= row3) {
                            occupied.add(new boolean[spanCount]);
                        }
                        for (int col2 = col; col2 < col + min; col2++) {
                            ((boolean[]) occupied.get(row3))[col2] = true;
                        }
                    }
                    arrayList.add(new Placement(col, row, displayMode));
                    break;
                }
                row++;
            }
        }
        // The result is an unmodifiable copy, and requireNonNull rejects null entries.
        final ArrayList arrayList2 = new ArrayList<>(arrayList.size());
        for (Object next : arrayList) {
            Objects.requireNonNull(next);
            arrayList2.add(next);
        }
        return Collections.unmodifiableList(arrayList2);
    }

    /**
     * A key of 0 means assign has not yet succeeded.
     */
    public final boolean hasKey() {
        return this.key != 0;
    }

    public final boolean assign(ForecastSchedule schedule, long j, ArrayList items, int i) {
        int rows = 0;
        if (schedule.find(j) == null) {
            return false;
        }
        this.key = j;
        ForecastEntry entry = schedule.find(j);
        if (entry != null) {
            int end = entry.getEnd();
            search:
            while (true) {
                for (ForecastEntry forecastEntry : (List<ForecastEntry>) schedule.entries) {
                    // While end lies strictly inside another entry's range, it moves forward one
                    // step and the scan restarts. For example, an entry covering 2 to 6 moves an
                    // end of 4 to 6, where the check fails.
                    if (forecastEntry.x < end && end < forecastEntry.getEnd()) {
                        end++;
                        continue search;
                    }
                }
                this.startIndex = end;
                this.placements = pack(i, items);
                for (Placement placement : (List<Placement>) this.placements) {
                    // The row count is the lowest bottom edge among the placements.
                    rows = Math.max(rows, placement.row + placement.shape.rows);
                }
                this.spanCount = Math.max(1, rows);
                return true;
            }
        }
        Logger3.warn(ConcatHelpers.concatLong(j, "模型里没有文件夹 "));
        return false;
    }
}
