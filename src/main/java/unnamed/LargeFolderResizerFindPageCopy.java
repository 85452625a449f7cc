// LargeFolderResizer.findLargeFolderPage, moved out of it: another version's search for an open large-folder page (reads LauncherItemEntity.resolved, which this version lacks); nothing calls it, so it stays out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

final class LargeFolderResizerFindPageCopy {
    /**
     * Depth-first search. At each PageManagementView the current page is tested before that view's
     * children. It matches only a BubbleView whose metadata has type 1000 and is resolved but not
     * enabled. The first match wins.
     */
    public static BubbleView findLargeFolderPage(View root) {
        if (root == null) {
            return null;
        }
        if (root instanceof PageManagementView) {
            PageView page = ((PageManagementView) root).getCurrentPageSafely();
            if (page instanceof BubbleView) {
                BubbleView folderPage = (BubbleView) page;
                LauncherItemEntity folderInfo = folderPage.getContainerData();
                if (folderInfo != null
                        && folderInfo.itemType == 1000
                        && folderInfo.resolved
                        && !folderInfo.enabled) {
                    return folderPage;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int index = 0; index < group.getChildCount(); index++) {
                BubbleView result = findLargeFolderPage(group.getChildAt(index));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
