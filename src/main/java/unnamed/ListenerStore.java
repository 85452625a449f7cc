package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-drawer folder store as its listeners see it: the listeners told when a sync of the app
 * list and its folders has finished, the app-label DAO (dao) and the drawer-folder store
 * (repository) that the sync tasks write through.
 */
public final class ListenerStore {
    public final CopyOnWriteArrayList<SyncListener2> listeners = new CopyOnWriteArrayList<>();
    public final AppLabelDao dao;
    public final DrawerFolderDao repository = new DrawerFolderDao();

    public ListenerStore() {
        this.dao = new AppLabelDao((LauncherDatabase_Impl) LauncherDatabase.getInstance(false));
    }

    /** Every drawer folder with its items, in folder order. */
    public final ArrayList<FolderWithItems> loadFolders() {
        return repository.getFoldersWithItems();
    }
}
