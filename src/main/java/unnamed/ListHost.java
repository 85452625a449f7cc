package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list that is shown once loaded; an empty result clears it.
 */
public final class ListHost {
    public final List items = new ArrayList();
    public boolean loaded;

    public void showEmpty() {
        items.clear();
        loaded = true;
    }
}
