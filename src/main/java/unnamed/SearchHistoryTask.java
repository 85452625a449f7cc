package unnamed;

import java.util.LinkedHashSet;

// One search-history load: its request and the ids of the entries it found.
public final class SearchHistoryTask {
    public final Object request;
    public final LinkedHashSet ids = new LinkedHashSet();

    public SearchHistoryTask(Object request) {
        this.request = request;
    }
}
