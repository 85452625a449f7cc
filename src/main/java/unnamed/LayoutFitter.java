package unnamed;

import java.util.ArrayList;

/** Fits the Metro tiles into a narrower grid (MetroScreen's column-count check, ActionRunnable3). */
public final class LayoutFitter {
    /**
     * Each tile reaching past the last of columns is moved back inside, narrowed to the column
     * count at most, and the tiles it then overlaps are pushed down as on a drag (RangeUtils).
     * The result is the change for LockedAppsRepository.applyPage.
     */
    public static WeatherCache fitToColumns(TileLayout layout, int columns) {
        ArrayList entries = new ArrayList();
        for (Object tile : layout.items) {
            entries.add(((MetroTile) tile).toPlacement());
        }
        ForecastSchedule old = new ForecastSchedule(columns, entries);
        ForecastSchedule fitted = old;
        for (Object o : entries) {
            ForecastEntry entry = (ForecastEntry) o;
            if (entry.x + entry.width > columns) {
                int width = Math.min(entry.width, columns);
                fitted = RangeUtils.resolveOverlaps(fitted, new ForecastEntry(entry.id, columns - width, entry.y, width, entry.height));
            }
        }
        return WeatherCache.diff(old, fitted);
    }
}
