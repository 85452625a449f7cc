package unnamed;

import android.view.View;

/**
 * Actions of a drawer folder's popup menu: 0 edits its apps, 1 renames it, 2 dissolves it (the
 * folder is closed and the drawer reloads without it).
 */
public final class FolderMenuAction implements View.OnClickListener {
    public final AppDrawerPanel panel;
    public final AppFolder folder;
    public final int kind;

    public FolderMenuAction(AppDrawerPanel panel, AppFolder folder, int kind) {
        this.panel = panel;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        panel.dismissFolderMenu(true);
        switch (kind) {
            case 0:
                AppDrawerPanel.showFolderDialog(panel, folder.title, folder);
                return;
            case 1:
                panel.showFolderNameDialog(folder);
                return;
            default:
                panel.presenter.scheduleReload();
                return;
        }
    }
}
