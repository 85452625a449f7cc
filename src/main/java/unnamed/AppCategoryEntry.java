package unnamed;

import java.util.ArrayList;

/**
 * One category of the category page with the apps shown in its folder preview.
 */
public final class AppCategoryEntry {
    public final AppCategory category;
    public final ArrayList iconFactory;

    public AppCategoryEntry(AppCategory category, ArrayList apps) {
        this.category = category;
        this.iconFactory = apps == null ? new ArrayList() : apps;
    }
}
