package com.lanravik.adapter.databse.detail.icon.app;

import unnamed.AppIconDao;
import unnamed.AppIconEntity;
import unnamed.BaseDao;
import unnamed.DaoBase;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * Repositorio encargado de gestionar los íconos de aplicaciones almacenados en la base de datos.
 * Permite consultar y eliminar registros relacionados con los íconos de apps.
 */
public class AppIconRepository extends DaoBase {

    // Obtiene el DAO correspondiente a los íconos de las aplicaciones.
    @Override
    public AppIconDao getDao() {
        return LauncherDatabase.getInstance(true)
                .getAppIconDao();
    }

    // Accede al origen de datos actual de íconos de aplicaciones.
    public static BaseDao dataSource(AppIconRepository self) {
        return self.dao;
    }

    // Elimina el ícono asociado a la clave dada.
    public void deleteIcon(String pkg) {
        // The delete is queued through execute, and nothing reports when it has finished.
        execute(new Runnable() {
            @Override
            public void run() {
                ((AppIconDao) dataSource(AppIconRepository.this)).deleteByAppKey(pkg);
            }
        });
    }

    // Devuelve el nombre de la tabla asociada a los íconos de apps.
    @Override
    public String getTableName() {
        return "app_icons";
    }

    // Busca un ícono por su clave; devuelve null si no hay exactamente uno.
    public AppIconEntity findIcon(String pkg) {
        // This query runs on the caller's thread, not through execute. Zero matches and several
        // matches both give null.
        List<AppIconEntity> list = ((AppIconDao) dao).getByAppKey(pkg);
        return list.size() == 1 ? list.get(0) : null;
    }

}
