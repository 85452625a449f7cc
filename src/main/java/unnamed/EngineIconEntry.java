package unnamed;

import java.util.ArrayList;

/**
 * One pending load of a search engine's icon: where it is fetched from and who waits for it.
 */
public final class EngineIconEntry {
    public final String url;
    public final ArrayList<EngineIconListener> listeners = new ArrayList<>();

    public EngineIconEntry(String url) {
        this.url = url;
    }
}
