package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

/**
 * The icon pack table's store; its queries run on the launcher database.
 */
public final class IconPackRepo {
    public final LauncherDatabase_Impl database;

    public IconPackRepo(LauncherDatabase_Impl database) {
        this.database = database;
    }
}
