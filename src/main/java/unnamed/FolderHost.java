package unnamed;

import com.lanravik.launcher.dna.model.item.FolderItem;

/** What a folder view's open and close are reported to: it keeps the folder open now and its item. */
public class FolderHost {
    public FolderView openFolder;
    public FolderItem openItem;

    public static void onFolderOpened(FolderHost host, FolderItem item, FolderView view) {
        host.openFolder = view;
        host.openItem = item;
    }

    public static void onFolderClosed(FolderHost host, FolderItem item, FolderView view) {
        if (host.openFolder == view) {
            host.openFolder = null;
            host.openItem = null;
        }
    }
}
