package unnamed;

import java.util.List;

/**
 * Receives the rows a repository loaded.
 */
public interface ListCallback {
    void onResult(List list);
}
