package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/** The category entries of app_categories (LauncherDatabase's AppCategoryDao), read off the main thread. */
public final class EntryDao {
    public final LauncherDatabase database = LauncherDatabase.getInstance(false);

    public final List<AppCategory> getAll() {
        return database.getAppCategoryDao().getAllCategories();
    }

    /** The entry whose name is the given one, or null when no entry has it. */
    public final AppCategory getByName(String name) {
        for (AppCategory entry : getAll()) {
            if (name.equals(entry.label)) {
                return entry;
            }
        }
        return null;
    }
}
