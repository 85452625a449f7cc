package unnamed;

import java.util.ArrayList;

/**
 * Receives a loaded list together with the key its request was made under.
 */
public interface ListLoadListener {
    void onListLoaded(Object requestKey, ArrayList items);
}
