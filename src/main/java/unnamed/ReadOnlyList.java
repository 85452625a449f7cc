package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds an unmodifiable copy of the list passed into the constructor.
 */
public final class ReadOnlyList implements BaseModule {
    public final List items;

    public ReadOnlyList(ArrayList arrayList) {
        this.items = Collections.unmodifiableList(new ArrayList(arrayList));
    }
}
