package unnamed;

import java.util.List;

/**
 * Receives the app labels that a query found.
 */
public interface LabelListCallback {
    void onResult(List labels);
}
