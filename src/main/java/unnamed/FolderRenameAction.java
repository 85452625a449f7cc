package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Renames the desk's pinned folder inside a metadata query: the folder's name is the extra of
 * the desk's pinned container (kind 213). Runs only while the layout it was asked for is still the
 * loaded one; renamed[0] tells the caller that a row was written.
 */
public final class FolderRenameAction implements Consumer {
    public final HomeMetadataRepository repository;
    public final List removedIds;
    public final long deskId;
    public final String newName;
    public final DeskSyncResult layout;
    public final boolean[] renamed;

    public FolderRenameAction(HomeMetadataRepository repository, List removedIds, long deskId, String newName,
                              DeskSyncResult layout, boolean[] renamed) {
        this.repository = repository;
        this.removedIds = removedIds;
        this.deskId = deskId;
        this.newName = newName;
        this.layout = layout;
        this.renamed = renamed;
    }

    @Override
    public void accept(Object value) {
        MessageCallback writer = (MessageCallback) value;
        DeskSyncResult current = this.layout;
        if (current == null || current.status != 1 || current.deskId != this.deskId) {
            return;
        }
        LauncherItemEntity pinned = this.repository.getById(current.secondSideId);
        if (pinned == null || pinned.itemType != 213) {
            return;
        }
        String name = this.newName == null ? "" : this.newName.trim();
        if (Objects.equals(pinned.extra, name)) {
            return;
        }
        pinned.extra = name;
        writer.update(Collections.singletonList(pinned));
        this.renamed[0] = true;
    }
}
