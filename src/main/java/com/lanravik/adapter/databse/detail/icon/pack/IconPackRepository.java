package com.lanravik.adapter.databse.detail.icon.pack;

import unnamed.BaseDao;
import unnamed.DaoBase;
import unnamed.ListCallback;

import unnamed.IconPackDao;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.List;

/**
 * Repositorio encargado de gestionar los packs de íconos dentro del launcher.
 * Proporciona acceso asincrónico a los datos relacionados con los paquetes de íconos
 * y permite eliminar registros de la base de datos.
 */
public class IconPackRepository extends DaoBase {

    // Obtiene el origen de datos usado para eliminar packs.
    public static BaseDao dataSource(IconPackRepository self) {
        // This and dataSourceForLoad return the same dao. They differ only in which caller uses
        // them.
        return self.dao;
    }

    // Obtiene el origen de datos actual para cargar información de íconos.
    public static BaseDao dataSourceForLoad(IconPackRepository self) {
        return self.dao;
    }

    // Accede al DAO correspondiente para gestionar íconos.
    @Override
    public IconPackDao getDao() {
        // LauncherDatabase hands out no icon_packs DAO of its own; the DAO runs on its database.
        return new IconPackDao(LauncherDatabase.getInstance(true));
    }

    /**
     * Elimina un pack de íconos por su identificador de paquete.
     *
     * @param pkg Identificador del paquete a eliminar.
     */
    public void removePack(String pkg) {
        // The delete is queued through execute, and no callback reports completion.
        execute(new Runnable() {
            @Override
            public void run() {
                ((IconPackDao) dataSource(IconPackRepository.this)).delete(pkg);
            }
        });
    }

    @Override
    public String getTableName() {
        return "icon_packs";
    }

    /**
     * Devuelve asincrónicamente la lista completa de packs de íconos disponibles.
     *
     * @param callback Callback que recibe la lista de resultados.
     */
    public void loadPacks(ListCallback callback) {
        // callback must not be null. It is called without a check once the query returns.
        execute(new Runnable() {
            @Override
            public void run() {
                List list = ((IconPackDao) dataSourceForLoad(IconPackRepository.this))
                        .getAll();
                callback.onResult(list);
            }
        });
    }

}
