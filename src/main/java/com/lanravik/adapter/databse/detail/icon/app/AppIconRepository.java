package com.lanravik.adapter.databse.detail.icon.app;

import repository.DataStore;
import repository.Repository;

import appicon.AppIconDao;
import appicon.AppIconEntry;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * Repositorio encargado de gestionar los íconos de aplicaciones almacenados en la base de datos.
 * Permite consultar y eliminar registros relacionados con los íconos de apps.
 */
public class AppIconRepository extends Repository {

    // Obtiene el DAO correspondiente a los íconos de las aplicaciones.
    @Override
    public AppIconDao getDao() {
        return LauncherDatabase.getInstance()
                .appIconDao();
    }

    // Accede al origen de datos actual de íconos de aplicaciones.
    public static DataStore dataSource(AppIconRepository self) {
        return self.dao;
    }

    // Elimina el ícono asociado a la clave dada.
    public void deleteIcon(String pkg) {
        // The delete is queued through execute, and nothing reports when it has finished.
        execute(new Runnable() {
            @Override
            public void run() {
                ((AppIconDao) dataSource(AppIconRepository.this)).delete(pkg);
            }
        });
    }

    // Devuelve el nombre de la tabla asociada a los íconos de apps.
    @Override
    public String getTableName() {
        return "app_icons";
    }

    // Busca un ícono por su clave; devuelve null si no hay exactamente uno.
    public AppIconEntry findIcon(String pkg) {
        // This query runs on the caller's thread, not through execute. Zero matches and several
        // matches both give null.
        List<AppIconEntry> list = ((AppIconDao) dao).findByKey(pkg);
        return list.size() == 1 ? list.get(0) : null;
    }

}
