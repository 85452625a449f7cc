package unnamed;

import java.util.ArrayList;

/** Supplies a folder's children and refreshes the stored snapshot of its contents. */
public interface FolderSnapshotSource {
    void refreshSnapshot();

    ArrayList getFolderContents(long folderId);
}
