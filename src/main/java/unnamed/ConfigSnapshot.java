/*
 * Holds a copy of a category's settings plus copies of an included and an excluded item list, so
 * later changes to the caller's category object or lists do not alter the snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConfigSnapshot {
    public final AppCategory settings;
    public final ArrayList includedItems;
    public final ArrayList excludedItems;

    public ConfigSnapshot(AppCategory appCategory, ArrayList list, List list2) {
        AppCategory copy = new AppCategory(0);
        copy.visible = true;
        copy.categoryId = appCategory.categoryId;
        copy.categoryKey = appCategory.categoryKey;
        copy.title = appCategory.title;
        copy.label = appCategory.label;
        copy.order = appCategory.order;
        copy.visible = appCategory.visible;
        copy.iconName = appCategory.iconName;
        this.settings = copy;
        // These are shallow copies: the list objects are new, but their elements are shared with
        // the caller's lists.
        this.includedItems = new ArrayList<>(list);
        this.excludedItems = new ArrayList<>(list2);
    }
}
