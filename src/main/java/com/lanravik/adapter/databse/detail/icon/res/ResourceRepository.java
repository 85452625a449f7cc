/*
 * Binds DaoBase to the resources table through LauncherDatabase's resource DAO, and adds one
 * lookup of a stored entry by package, version and component class.
 */
package com.lanravik.adapter.databse.detail.icon.res;

import unnamed.DaoBase;
import unnamed.ResourceDao;
import unnamed.ResourceEntity;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * Repositorio encargado de gestionar los recursos guardados en la tabla "resources".
 */
public class ResourceRepository extends DaoBase {

    @Override
    public ResourceDao getDao() {
        return LauncherDatabase.getInstance(true)
                .getResourceDao();
    }

    @Override
    public String getTableName() {
        return "resources";
    }

    /**
     * Runs the query on the calling thread, not on the store's queue through execute.
     */
    public ResourceEntity queryResource(String pkg, long version, String className) {
        return ((ResourceDao) dao).findByPackVersionComponent(pkg, version, className);
    }

}
