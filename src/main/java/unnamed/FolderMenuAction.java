package unnamed;

import android.view.View;

/**
 * Actions of a drawer folder's popup menu: 0 edits its apps, 1 renames it, 2 dissolves it (the
 * folder is deleted, its apps stay in the drawer, and the drawer reloads without it).
 */
public final class FolderMenuAction implements View.OnClickListener {
    public final AppDrawerPanel panel;
    public final PropertySnapshot folder;
    public final int kind;

    public FolderMenuAction(AppDrawerPanel panel, PropertySnapshot folder, int kind) {
        this.panel = panel;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        panel.dismissFolderMenu(true);
        switch (kind) {
            case 0:
                AppDrawerPanel.showFolderDialog(panel, folder.label, folder);
                return;
            case 1:
                panel.showFolderNameDialog(folder);
                return;
            default:
                // The folder row is deleted off the main thread; the drawer's presenter, a listener
                // of the store, reloads when told.
                ListenerStore store = (ListenerStore) ServiceLocator2.get(ListenerStore.class, true);
                long folderId = folder.timestamp;
                DaoBase.submit(() -> {
                    store.dao.deleteFolder(folderId);
                    store.notifySyncCompleted();
                });
                return;
        }
    }
}
