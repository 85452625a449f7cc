/*
 * Binds the repository base to the recent_searches table, using the recent-search DAO from the
 * LauncherDatabase singleton.
 */
package com.lanravik.adapter.databse.detail.recent;

import unnamed.ColorQuantizer;
import unnamed.DaoBase;

import com.lanravik.adapter.databse.LauncherDatabase;

public class RecentSearchesRepository extends DaoBase {
    @Override
    public String getTableName() {
        return "recent_searches";
    }

    @Override
    public ColorQuantizer getDao() {
        return LauncherDatabase.getInstance(true).getRecentSearchDao();
    }
}
