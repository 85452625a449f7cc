package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The app categories in memory: the entries and their descriptions keyed by order.
public final class CategoryRepository {
    public final Resources resources;
    public List entries = new ArrayList();
    public final HashMap index = new HashMap();

    public CategoryRepository(Resources resources) {
        this.resources = resources;
    }

    public void remove(AppCategory category) {
        ArrayList kept = new ArrayList(entries);
        kept.remove(category);
        entries = kept;
        index.remove(category.order);
    }
}
