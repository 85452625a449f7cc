package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Done on FolderWindow's editors: kind 0 the item label editor (commits the rename), kind 1 the
 * title editor (renames the open folder, then closes the editor).
 */
public final class FolderEditorActionListener implements TextView.OnEditorActionListener {
    public final FolderWindow window;
    public final int kind;

    public FolderEditorActionListener(FolderWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && !enterKey) {
            return false;
        }
        if (this.kind == 0) {
            this.window.commitRename(true);
            return true;
        }
        commitTitle(this.window, view.getText().toString().trim());
        return true;
    }

    /** Applies a non-empty, changed title to the open folder through the desk, as item renames go. */
    public static void commitTitle(FolderWindow window, String newName) {
        ItemInfo folder = window.currentFolder;
        if (folder != null && !newName.isEmpty() && !newName.equals(window.labelFor(folder))) {
            window.titleView.setText(newName);
            ArrayList<ItemInfo> path = window.folderPath;
            int index = -1;
            if (path.size() >= 2) {
                List children = path.get(path.size() - 2).children;
                for (int i = 0; i < children.size(); i++) {
                    if (((ItemInfo) children.get(i)).id == folder.id) {
                        index = i;
                        break;
                    }
                }
            }
            window.controller.pendingRename = new RenameRequest(folder.containerId, folder.id, index, newName);
            window.controller.applyPendingRename();
        }
        window.endTitleEdit();
    }
}
