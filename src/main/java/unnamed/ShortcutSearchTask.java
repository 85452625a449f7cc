package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * The retro screen's text search (state 7): off the main thread, the titles of the loader's
 * current index that contain the query (ignoring case) are ranked by where the match starts, then
 * by title; the rows go to the callback on the main thread with the filter version the search
 * was started for, so a result for an older query or version is dropped there.
 */
public final class ShortcutSearchTask implements Runnable {
    public final PendingLoader loader;
    public final String query;
    public final PauseState callback;
    public final long token;
    public final int generation;

    public ShortcutSearchTask(PendingLoader loader, String query, PauseState callback, long token, int generation) {
        this.loader = loader;
        this.query = query;
        this.callback = callback;
        this.token = token;
        this.generation = generation;
    }

    @Override
    public void run() {
        TaggedHolder2 snapshot = loader.filter.snapshot;
        String text = query.trim().toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        for (LauncherPair entry : (Collection<LauncherPair>) ((ValueMap) snapshot.primary).values.values()) {
            String title = entry.config.title;
            int at = title == null ? -1 : title.toLowerCase(Locale.ROOT).indexOf(text);
            if (at != -1) {
                matches.add(new SearchMatch(entry, at));
            }
        }
        matches.sort(new SwitchComparator(7, snapshot));
        ArrayList cells = new ArrayList(matches.size());
        for (SearchMatch match : (ArrayList<SearchMatch>) matches) {
            CategoryRef ref = match.entry.config;
            cells.add(new CellInfo(ref.useSecondaryType ? 2 : 1, ref.key, ref.title));
        }
        ThreadUtils.runOnMain(() -> {
            if (!loader.released) {
                callback.deliverResults(generation, token, cells);
            }
        });
    }
}
