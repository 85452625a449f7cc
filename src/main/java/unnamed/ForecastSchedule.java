package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The tiles of a grid that is length (= columns) cells wide; each entry is found by its id. */
public final class ForecastSchedule {
    public final int length;
    public final List entries;
    public int generation;

    public ForecastSchedule(int length, ArrayList entries) {
        this.length = length;
        this.entries = entries;
    }

    /** A retro search result (BackgroundJob): the filter version it was made for and its refs. */
    public ForecastSchedule(int generation, List entries) {
        this.length = 0;
        this.entries = entries;
        this.generation = generation;
    }

    public final ForecastEntry find(long id) {
        for (Object item : entries) {
            ForecastEntry entry = (ForecastEntry) item;
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

}
