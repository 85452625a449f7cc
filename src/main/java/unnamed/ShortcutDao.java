package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * The repository of the resources table: the icons loaded from icon packs (and shortcut icons),
 * one row per icon pack, pack version and component. dao is the table's DAO.
 */
public final class ShortcutDao extends AsyncDataStore {
    public final ResourceDao dao = (ResourceDao) this.store;

    @Override
    public final BaseDao createStore() {
        return LauncherDatabase.getInstance(true).getDrawerFolderDao();
    }

    @Override
    public final String getStoreName() {
        return "resources";
    }

    /**
     * The stored icon of a component in one version of an icon pack, or null. Reads the database
     * on the calling thread, which must not be the main thread.
     */
    public final ResourceEntity findResult(long iconPackVersion, String iconPackPkg, String component) {
        return this.dao.findByPackVersionComponent(iconPackPkg, iconPackVersion, component);
    }

    /**
     * Stores an icon off the main thread; the callback then gets the entity with its row id.
     */
    public final void storeResult(ResourceEntity entity, Consumer3 callback) {
        runOnMainThread(() -> {
            entity.id = this.dao.insert(entity);
            if (callback != null) {
                callback.accept(entity);
            }
        });
    }
}
