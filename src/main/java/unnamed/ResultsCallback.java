package unnamed;

import java.util.List;

/**
 * Receives a loaded list of results.
 */
public interface ResultsCallback {
    void onResults(List list);
}
