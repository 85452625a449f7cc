package com.lanravik.adapter.databse.detail.category;

import repository.Callbacks.ItemCallback;

import unnamed.BaseDao;
import unnamed.DaoBase;
import unnamed.ListCallback;

import category.CategoryDao;
import category.CategoryEntry;

import queue.WorkQueue;

import resolver.IconResolver;

import result.DelResult;

import android.os.Build;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Build.VERSION.SDK_INT;

/**
 * Repositorio para manejar categorías de apps.
 * Permite consultar, crear y notificar cambios sobre las entradas de categorías.
 */
public class CategoryDataRepository extends DaoBase {

    // Listener para notificar cambios en categorías (opcional).
    public interface Listener {
    }

    public final WorkQueue helper = new WorkQueue();
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while another thread is iterating
     * over them.
     */
    public final List<Listener> listeners =  new CopyOnWriteArrayList<>();

    // Devuelve el DAO de categorías.
    @Override
    public CategoryDao getDao() {
        return LauncherDatabase
                .getInstance(true)
                .categoryDao();
    }

    // Obtiene el origen de datos para la lista de categorías.
    public static BaseDao dataSourceForItems(CategoryDataRepository self) {
        return self.dao;
    }

    // Obtiene el origen de datos para una categoría concreta.
    public static BaseDao dataSource(CategoryDataRepository self) {
        return self.dao;
    }

    // Recarga todas las categorías sin callback.
    public void reloadAll() {
        loadAllApps(null);
    }

    /**
     * Crea las entradas de categoría según la versión de Android
     * y las entrega a sortLabels junto con el callback.
     */
    public void loadAllApps(ListCallback callback) {
        // The list is built from fixed ids without querying the database.
        List<CategoryEntry> list = new ArrayList<>();

        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Each entry's order equals its id. On API 26–30 ids 0..7 give 8 entries; on API 31
            // and later ids 0..8 give 9.
            int last = SDK_INT < Build.VERSION_CODES.S ? 7 : 8;
            for (int index = 0; index <= last; index++) {
                CategoryEntry item = createItem(index, index);
                list.add(item);
            }

            // The id -1 entry gets Integer.MAX_VALUE as its order, so its order is above every
            // numbered entry.
            CategoryEntry entry = (SDK_INT >= Build.VERSION_CODES.O)
                    ? createItem(-1, Integer.MAX_VALUE)
                    : createItem(-1, Integer.MAX_VALUE);
            list.add(entry);
        } else {
            // Below API 26 the list holds only the id -1 entry.
            CategoryEntry entry = createItem(-1, Integer.MAX_VALUE);
            list.add(entry);
        }

        sortLabels(list, callback);
    }

    // Crea una entrada de categoría con su id y su orden.
    public final CategoryEntry createItem(int id, int order) {
        CategoryEntry item = new CategoryEntry();

        item.id = id;
        // Title and icon come from the same resolver result for this id: first is the title,
        // second the icon.
        DelResult result = IconResolver.resolve(id);
        item.title = (String) result.first;
        item.icon = (String) result.second;
        item.order = order;
        item.tag = CategoryEntry.tagFor(id);
        return item;
    }

    @Override
    public String getTableName() {
        return "app_categories";
    }

    /**
 * Carga todos los componentes de categorías asincrónicamente.
 * Ejecuta la consulta en un hilo en segundo plano y retorna el resultado vía callback.
 *
 * @param callback Lista de resultados
 */
 public void loadAllItems(ListCallback callback)  {
        // A null callback returns at once and no query is scheduled.
        if (callback == null) return;
        execute(new Runnable() {
            @Override
            public void run() {
                // The query and the callback both run inside the runnable, on whatever thread
                // execute uses.
                List<CategoryEntry> list = ((CategoryDao) dataSourceForItems(CategoryDataRepository.this)).getAll();
                callback.onResult(list);
            }
        });
    }

    /**
     * Carga un componente específico por su identificador.
     * Ejecuta la consulta en un hilo en segundo plano y devuelve el resultado mediante callback.
     *
     * @param id       Identificador del componente a buscar.
     * @param callback Callback que recibe el resultado de la consulta.
     */
    public void loadItem(int id, ItemCallback callback) {
        // A null callback returns at once and no query is scheduled.
        if (callback == null) return;
        execute(new Runnable() {
            @Override
            public void run() {
                CategoryEntry entry = ((CategoryDao) dataSource(CategoryDataRepository.this))
                        .findById(id);
                callback.onResult(entry);
            }
        });
    }

    /**
     * Agrega un nuevo listener a la lista de observadores de categorías.
     *
     * @param listener Objeto oyente que se agrega.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Elimina un listener previamente agregado.
     *
     * @param listener Objeto oyente a remover.
     */
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

}
