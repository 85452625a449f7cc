package unnamed;

import java.util.ArrayList;

/** A category folder to show in the library grid: its category and the apps its preview shows. */
public final class FolderEntry {
    public final AppCategory category;
    public final ArrayList icon;

    public FolderEntry(AppCategory category, ArrayList icon) {
        this.category = category;
        this.icon = icon;
    }
}
