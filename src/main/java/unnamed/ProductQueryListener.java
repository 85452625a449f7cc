package unnamed;

import java.util.List;

/**
 * Receives the products a store query found.
 */
public interface ProductQueryListener {
    void onResults(List products);
}
