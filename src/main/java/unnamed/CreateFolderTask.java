package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts a new Metro folder row and moves the members into it (their container becomes the
 * folder, ranked in list order); created gets the folder and then its members.
 */
public final class CreateFolderTask implements Runnable {
    public final LauncherItemEntity folder;
    public final List created;
    public final List members;
    public final int kind;

    public CreateFolderTask(LauncherItemEntity folder, List created, List members, int kind) {
        this.folder = folder;
        this.created = created;
        this.members = members;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeMetadataDao dao = MessageCallback.dao();
        folder.containerType = (int) LockedAppsRepository.METRO_CONTAINER;
        folder.id = dao.insert(folder);
        ArrayList children = LockedAppsRepository.buildChildren(0, folder.id, members);
        dao.updateAll(children);
        created.add(folder);
        created.addAll(children);
    }
}
