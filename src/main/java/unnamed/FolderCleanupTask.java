/*
 * Runs one folder update on the UI side, and the mode picks the direction. Mode 0 undoes an
 * earlier hide: if the package was recorded in removedPackages, the folder is rebuilt from its
 * page config. Any other mode hides a package. It records the name, removes every matching item
 * view from each grid page, packs the remaining items into a row-major order, refreshes the pager
 * and removes the folder's page-config item from the workspace model. The folder's removedPackages
 * set is the state the two modes share.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FolderCleanupTask implements Runnable {

    public final int mode;

    public final FolderModule folder;

    public final String packageName;

    public FolderCleanupTask(FolderModule folder, String packageName, int mode) {
        this.mode = mode;
        this.folder = folder;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        int currentMode = mode;
        String packageName = this.packageName;
        FolderModule folder = this.folder;
        switch (currentMode) {
            case 0:
                // The rebuild only happens when the package was actually recorded, so a restore
                // for a package that was never hidden does nothing.
                if (folder.removedPackages.remove(packageName)) {
                    LauncherItemEntity meta = folder.getPageConfig();
                    if (meta != null && folder.contentPager != null) {
                        // The old pages are cleared before openFolderWith so that the rebuilt
                        // pages are not added next to stale ones.
                        folder.contentPager.removeAllViews();
                        folder.openFolderWith(meta);
                    }
                }
                break;
            default:
                // An empty package name or a missing pager skips the whole hide. In that case the
                // name is not recorded, so a later mode 0 run has nothing to undo.
                if (!TextUtils.isEmpty(packageName) && folder.contentPager != null) {
                    folder.removedPackages.add(packageName);
                    boolean modified = false;
                    for (int pageIdx = 0; pageIdx < folder.contentPager.getChildCount(); pageIdx++) {
                        View pageView = folder.contentPager.getChildAt(pageIdx);
                        if (pageView instanceof DockGridLayout) {
                            DockGridLayout bubbleView = (DockGridLayout) pageView;
                            boolean pageModified = false;
                            // Children are walked from the last index down, so removing one does
                            // not shift the indices still to be visited.
                            for (int childIdx = bubbleView.getChildCount() - 1; childIdx >= 0; childIdx -= 1) {
                                View child = bubbleView.getChildAt(childIdx);
                                if (child instanceof Deletable) {
                                    LauncherItemEntity meta = ((Deletable) child).getMetaData();
                                    if (meta != null && TextUtils.equals(meta.getPackageName(), packageName)) {
                                        bubbleView.removeView(child);
                                        modified = true;
                                        pageModified = true;
                                    }
                                }
                            }
                            if (pageModified) {
                                ArrayList list = new ArrayList<>();
                                for (int index = 0; index < bubbleView.getChildCount(); index += 1) {
                                    list.add(bubbleView.getChildAt(index));
                                }
                                int gridCol = bubbleView.getGridCol();
                                // This clamps to at least 1 so the modulo and division below never
                                // divide by zero when the grid reports 0 or fewer columns.
                                int gridCell = Math.max(1, gridCol);
                                list.sort(new ViewOrderComparator(folder, bubbleView, gridCell));
                                for (int index = 0; index < list.size(); index += 1) {
                                    View child = (View) list.get(index);
                                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                                    if (lp instanceof GridLayoutParams) {
                                        GridLayoutParams cellLp = (GridLayoutParams) lp;
                                        if (cellLp.columnSpec != null && cellLp.rowSpec != null) {
                                            // The cells are refilled in row-major order. With 4
                                            // columns, sorted index 5 goes to column 5 % 4 = 1 and
                                            // row 5 / 4 = 1.
                                            cellLp.columnSpec.width = index % gridCell;
                                            cellLp.rowSpec.width = index / gridCell;
                                            child.setLayoutParams(cellLp);
                                        }
                                    }
                                }
                                // A pending alignment is cancelled before relayout so that it
                                // cannot move cells back from the new positions just assigned.
                                if (bubbleView.getAlignHelper() != null) {
                                    bubbleView.getAlignHelper().onCancel();
                                }
                                bubbleView.relayout();
                            }
                        }
                    }
                    // The pager is notified once, after all pages are processed, and only if some
                    // view was removed.
                    if (modified) folder.contentPager.onItemsChanged();
                    // This removal runs whenever the hide branch runs, even if no view matched the
                    // package.
                    LauncherItemEntity meta = folder.getPageConfig();
                    if (meta != null) {
                        WorkspaceManager repo = LauncherUtils2.getWorkspaceModel(folder.componentContext, "FolderModule.cleanupUninstalledAppFromOpenFolder", true);
                        if (repo != null) repo.remove(meta.id);
                    }
                }
                break;
        }
    }

}
