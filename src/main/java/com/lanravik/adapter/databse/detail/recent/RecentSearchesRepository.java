package com.lanravik.adapter.databse.detail.recent;

import recentdb.RecentSearchDao;
import repository.BaseRepository;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Repository for the "recent_searches" table, with its DAO taken from the shared launcher
 * database.
 */
public class RecentSearchesRepository extends BaseRepository {
    @Override
    public String getTableName() {
        return "recent_searches";
    }

    @Override
    public RecentSearchDao createDao() {
        return LauncherDatabase.getInstance().recentSearchDao();
    }
}
