package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-drawer folder store as its listeners see it: the listeners told when a sync of the app
 * list and its folders has finished, the drawer-folder DAO (dao) and the drawer-folder store
 * (repository) that the sync tasks write through.
 */
public final class ListenerStore extends AsyncDataStore {
    public final CopyOnWriteArrayList<SyncListener2> listeners = new CopyOnWriteArrayList<>();
    public final DrawerFolderQuery dao = (DrawerFolderQuery) this.store;
    public final DrawerFolderDao repository = new DrawerFolderDao();

    /** Tells every listener that a sync has finished (a CopyOnWriteArrayList: listeners may change during the loop). */
    public final void notifySyncCompleted() {
        for (SyncListener2 listener : listeners) {
            listener.onSyncCompleted();
        }
    }

    @Override
    public final BaseDao createStore() {
        return LauncherDatabase.getInstance(true).drawerFolderDao();
    }

    @Override
    public final String getStoreName() {
        return "drawer_folders";
    }

    /** Every drawer folder with its items, in folder order. */
    public final ArrayList<FolderWithItems> loadFolders() {
        return repository.getFoldersWithItems();
    }
}
