package unnamed;

import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Clicks of the folder views. On a FolderWindow the kind names the control: 0 back, 1 up,
 * 2 title (starts the inline editor), 3 maximize/restore. On a PrivateSpaceFolderView every
 * part (0 content, 1 the last grid cell, 2 grid, 3 the whole view) opens the private space.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FolderClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.target instanceof PrivateSpaceFolderView) {
            ((PrivateSpaceFolderView) this.target).handleTap();
            return;
        }
        FolderWindow window = (FolderWindow) this.target;
        switch (this.kind) {
            case 0:
                goBack(window);
                return;
            case 1: {
                // The path is root-first and ends with the open folder, so its parent is one before.
                ArrayList<ItemInfo> path = window.folderPath;
                if (path.size() >= 2) {
                    window.navigateInto(path.get(path.size() - 2).id);
                }
                return;
            }
            case 2:
                window.startTitleEdit();
                return;
            case 3:
                window.setMaximized(!window.maximized);
                return;
            default:
                return;
        }
    }

    /**
     * Opens the newest history entry that still resolves, dropping it and any stale entries above
     * it. The opening goes through navigateInto like any other, but Back adds no new history.
     */
    public static void goBack(FolderWindow window) {
        ArrayDeque<Long> backStack = window.backStack;
        while (!backStack.isEmpty()) {
            long id = backStack.pop();
            ArrayList<ItemInfo> chain = window.controller.ancestryChain(id);
            if (chain == null || chain.isEmpty()) {
                continue;
            }
            int depth = backStack.size();
            window.navigateInto(id);
            if (backStack.size() > depth) {
                backStack.pop();
            }
            break;
        }
        window.updateNavButtons();
    }
}
