package unnamed;

import java.io.File;

/**
 * How one restored asset is put back: the target file, the verified temporary copy that replaces
 * it (null when none is needed), the asset's name for logs, whether the target is to be deleted
 * because it did not exist before, and whether it already holds the old content.
 */
public final class AssetRollback {
    public final File target;
    public final File backup;
    public final String name;
    public final boolean deleteTarget;
    public final boolean alreadyRestored;

    public AssetRollback(File target, File backup, String name, boolean deleteTarget, boolean alreadyRestored) {
        this.target = target;
        this.backup = backup;
        this.name = name;
        this.deleteTarget = deleteTarget;
        this.alreadyRestored = alreadyRestored;
    }
}
