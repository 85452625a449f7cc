/*
 * Captures a category and two lists at one moment. The category's fields are copied into a new
 * AppCategory, and both lists into new ArrayLists, so later changes to those list objects don't
 * reach the snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Snapshot {
    public final AppCategory settings;
    public final ArrayList items;
    public final ArrayList extras;

    // Snapshot: clone the settings into local AppCategory and keep mutable copies of the inputs
    public Snapshot(AppCategory category, ArrayList itemList, List extraList) {
        AppCategory settings = new AppCategory(0);
        settings.visible = true;
        settings.key = category.key;
        settings.label = category.label;
        settings.icon = category.icon;
        settings.tint = category.tint;
        settings.position = category.position;
        settings.visible = category.visible;
        settings.collapsed = category.collapsed;

        this.settings = settings;

        // Only the list containers are new; the element objects are shared with the inputs.
        this.items = new ArrayList<>(itemList);
        this.extras = new ArrayList<>(extraList);
    }
}
