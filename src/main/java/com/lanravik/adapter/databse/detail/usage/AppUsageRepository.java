package com.lanravik.adapter.databse.detail.usage;

import repository.BaseRepository;
import usagedb.AppUsageDao;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Repository for the "app_usage" table, with its DAO taken from the shared launcher database.
 */
public class AppUsageRepository extends BaseRepository {

    @Override
    public String getTableName() {
        return "app_usage";
    }

    @Override
    public AppUsageDao createDao() {
        return LauncherDatabase.getInstance().appUsageDao();
    }
}
