/*
 * Loads contacts for the people tile and applies them on the main thread, using one Runnable class
 * in two modes chosen by constructor argument order. Mode 0 queries, sorts and trims the list,
 * then posts a mode 1 instance through ThreadUtils.runOnMain; mode 1 stores the result on
 * ContactsPeopleLoader only if its generation still matches and notifies the listener.
 */
package unnamed;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PeopleSortTask implements Runnable {
    /**
     * 0 for the (loader, filtered, items, generation) constructor that loads, 1 for the (loader,
     * generation, items, filtered) one that applies.
     */
    public final int task;
    public final ContactsPeopleLoader peopleHost;
    public final boolean filtered;
    public final List items;
    public final int generation;

    public PeopleSortTask(ContactsPeopleLoader peopleHost, boolean filtered, List items, int generation) {
        task = 0;
        this.peopleHost = peopleHost;
        this.filtered = filtered;
        this.items = items;
        this.generation = generation;
    }

    public PeopleSortTask(ContactsPeopleLoader peopleHost, int generation, List items, boolean filtered) {
        task = 1;
        this.peopleHost = peopleHost;
        this.generation = generation;
        this.items = items;
        this.filtered = filtered;
    }

    @Override
    public void run() {
        switch (task) {
            case 0:
                {
                    ContactPhotoLoader source = peopleHost.contactsSource;
                    List loaded;
                    try {
                        // When filtered, items holds what to query by id and an empty list skips
                        // the query; otherwise only starred contacts are queried.
                        if (filtered) {
                            loaded =
                                    items.isEmpty()
                                            ? Collections.emptyList()
                                            : source.queryContactsByIds(items);
                        } else {
                            loaded = source.queryContacts("starred=1", null);
                        }
                    } catch (RuntimeException ignored) {
                        loaded = Collections.emptyList();
                    }
                    // Sorts by KeyExtractor(27) first, breaking ties with KeyExtractor(28)
                    // compared by a default-locale Collator.
                    Collator collator = Collator.getInstance(Locale.getDefault());
                    ArrayList sorted = new ArrayList(loaded);
                    sorted.sort(
                            Comparator.comparing(new KeyExtractor(27))
                                    .thenComparing(new KeyExtractor(28), collator));
                    // At most 48 contacts are kept, so 60 sorted entries become the first 48, in
                    // an unmodifiable list.
                    List result =
                            Collections.unmodifiableList(
                                    new ArrayList(
                                            sorted.subList(
                                                    0,
                                                    Math.min(
                                                            sorted.size(),
                                                            48))));
                    ThreadUtils.runOnMain(
                            new PeopleSortTask(peopleHost, generation, result, filtered));
                    return;
                }
            default:
                {
                    // State becomes 3 for an empty result and 4 otherwise.
                    int nextState = items.isEmpty() ? 3 : 4;
                    // A result from an older generation is dropped, so only the latest load
                    // reaches the loader.
                    if (generation != peopleHost.generation) {
                        return;
                    }
                    peopleHost.contacts = items;
                    peopleHost.state = nextState;
                    // In this mode filtered becomes the loader's showAll flag.
                    peopleHost.showAll = filtered;
                    LauncherHost3 h = peopleHost.listener;
                    if (h != null) h.notifyTileChanged(TileKind.PEOPLE);
                    return;
                }
        }
    }
}
