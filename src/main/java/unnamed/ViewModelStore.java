package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The view models of one owner, by key. */
public final class ViewModelStore {
    public final LinkedHashMap entries = new LinkedHashMap();

    /** Clears every stored model and forgets them. */
    public final void clear() {
        for (Object model : new ArrayList(entries.values())) {
            ((ViewModel) model).clear();
        }
        entries.clear();
    }
}
