package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The app library's category names, in their shown order. */
public final class CategoryStore {
    private final ArrayList<String> names = new ArrayList<>();

    public synchronized void setCategoryNames(List<String> names) {
        this.names.clear();
        this.names.addAll(names);
    }

    public synchronized ArrayList getCategoryNames() {
        return new ArrayList<>(names);
    }
}
