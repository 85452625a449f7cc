/*
 * Binds the repository base to the app_usage table, using the app usage DAO from the
 * LauncherDatabase singleton.
 */
package com.lanravik.adapter.databse.detail.usage;

import unnamed.DaoBase;
import unnamed.DatabaseHolder2;

import com.lanravik.adapter.databse.LauncherDatabase;

public class AppUsageRepository extends DaoBase {

    @Override
    public String getTableName() {
        return "app_usage";
    }

    @Override
    public DatabaseHolder2 getDao() {
        return LauncherDatabase.getInstance(true).getAppUsageDao();
    }
}
