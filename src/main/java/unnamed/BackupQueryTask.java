package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * Reads the tables a backup exports, inside one transaction so the lists agree with each other:
 * the home items, the app labels, the app categories, the drawer folders with their items and
 * the themes.
 */
public final class BackupQueryTask implements Runnable {
    public final List workspace;
    public final LauncherDatabase database;
    public final List apps;
    public final List categories;
    public final List folders;
    public final List folderItems;
    public final List themes;

    public BackupQueryTask(List workspace, LauncherDatabase database, List apps, List categories, List folders,
                           List folderItems, List themes) {
        this.workspace = workspace;
        this.database = database;
        this.apps = apps;
        this.categories = categories;
        this.folders = folders;
        this.folderItems = folderItems;
        this.themes = themes;
    }

    @Override
    public final void run() {
        workspace.addAll(database.getHomeMetadataDao().getAll());
        apps.addAll(database.getAppLabelDao().getAll());
        categories.addAll(database.getAppCategoryDao().getAllCategories());
        folders.addAll(database.drawerFolderDao().getFolders());
        folderItems.addAll(database.drawerFolderDao().getFolderItems());
        themes.addAll(database.getLauncherThemeDao().getAllThemes());
    }
}
