package unnamed;

import java.util.List;

/**
 * The screen that runs searches: its drawer controller, the provider that results are
 * published to, and whether it has been destroyed (results then go nowhere).
 */
public final class SearchHost {
    public Renderer drawer;
    public ResultProvider provider;
    public boolean destroyed;

    /**
     * Receives the results found for a key.
     */
    public interface ResultProvider {
        void publish(Object key, List results);
    }
}
