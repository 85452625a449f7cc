package unnamed;

import java.util.ArrayList;

/** Holds the history entries; an inserted entry gets the next id, then the insert's follow-up runs. */
public class EntryRepository {
    public final ArrayList<HistoryEntry> entries = new ArrayList<>();
    private long nextId = 1;

    public synchronized void insert(HistoryEntry entry, Object onInserted) {
        entry.id = nextId++;
        entries.add(entry);
        if (onInserted instanceof Runnable) {
            ((Runnable) onInserted).run();
        }
    }
}
