package com.lanravik.adapter.databse.detail.icon.res;

import repository.Repository;

import resource.ResourceDao;
import resource.ResourceEntry;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Repositorio encargado de gestionar los recursos guardados en la tabla "resources".
 */
public class ResourceRepository extends Repository {

    @Override
    public ResourceDao getDao() {
        return LauncherDatabase.getInstance()
                .resourceDao();
    }

    @Override
    public String getTableName() {
        return "resources";
    }

    /**
     * This lookup runs synchronously on the caller's thread. It matches on package, version and
     * class name together.
     */
    public ResourceEntry queryResource(String pkg, long version, String className) {
        return ((ResourceDao) dao).find(pkg, version, className);
    }

}
