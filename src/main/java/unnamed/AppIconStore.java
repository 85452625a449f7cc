/*
 * Supplies the app_icons DAO and table name to DaoBase, and looks up one stored icon row per
 * component key.
 */
package unnamed;

import android.database.sqlite.SQLiteBlobTooBigException;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;

public final class AppIconStore extends DaoBase {
    @Override
    public final BaseDao getDao() {
        LauncherDatabase launcherDatabase = LauncherDatabase.getInstance(true);
        return launcherDatabase.getAppIconDao();
    }

    @Override
    public final String getTableName() {
        return "app_icons";
    }

    public final AppIconEntity findIcon(String componentName) {
        // A SQLiteBlobTooBigException while reading deletes every row for that key, and the method
        // then falls through to null.
        try {
            ArrayList result = ((AppIconDao) dao).getByAppKey(componentName);

            // Zero or several matching rows both give null, so duplicate rows count as a miss.
            if (result.size() == 1) {
                return (AppIconEntity) result.get(0);
            }
        } catch (SQLiteBlobTooBigException blobTooBig) {
            // rows too large to read are dropped
            ((AppIconDao) dao).deleteByAppKey(componentName);
        }
        return null;
    }

}
