/*
 * Points a BaseRepository at the bing_wallpaper table, creating its DAO from the LauncherDatabase
 * singleton's wallpaper DAO.
 */
package com.lanravik.adapter.databse.detail.wallpaper;

import repository.BaseRepository;
import wallpaperdb.BingWallpaperDao;

import com.lanravik.adapter.databse.LauncherDatabase;

public class BingWallpaperRepository extends BaseRepository {
    @Override
    public String getTableName() {
        return "bing_wallpaper";
    }

    @Override
    public BingWallpaperDao createDao() {
        return LauncherDatabase.getInstance(true).bingWallpaperDao();
    }
}
