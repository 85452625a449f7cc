package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Confirm of the folder name dialog. An empty name is refused. For a new folder the name leads on
 * to picking its apps; for an existing one the dialog closes and the folder is renamed.
 */
public final class FolderNameConfirmListener implements View.OnClickListener {
    public final AppDrawerPanel panel;
    public final EditText input;
    public final PropertySnapshot folder;
    public final boolean keepOpen;
    public final int kind;

    public FolderNameConfirmListener(AppDrawerPanel panel, EditText input, PropertySnapshot folder, boolean keepOpen, int kind) {
        this.panel = panel;
        this.input = input;
        this.folder = folder;
        this.keepOpen = keepOpen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String name = input.getText() == null ? "" : input.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            input.requestFocus();
            return;
        }
        if (!keepOpen) {
            panel.dismissDialog();
        }
        if (folder == null) {
            AppDrawerPanel.showFolderDialog(panel, name, null);
        } else {
            // Renamed on the database queue; the drawer reloads once the name is written.
            ListenerStore store = (ListenerStore) ServiceLocator2.get(ListenerStore.class, true);
            DaoBase.submit(new FirebaseSyncTask(store, name, folder.timestamp, new TaggedHolder4(panel.presenter)));
        }
    }
}
