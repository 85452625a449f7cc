package unnamed;

import java.io.File;

/**
 * One asset file in a restore checkpoint: where it goes (targetPath, also as file), where the
 * copy from before the restore was kept (backupPath), whether the target existed before, and the
 * SHA-256 it had then. released is set once the asset's staged copy has been let go.
 */
public final class AssetEntry {
    public final String entryName;
    public final String assetType;
    public final String targetPath;
    public final String backupPath;
    public final boolean existedBefore;
    public final String preSha256;
    public final String groupKey;
    public final File file;
    public boolean released;

    public AssetEntry(String entryName, String assetType, String targetPath, String backupPath,
            boolean existedBefore, String preSha256, String groupKey) {
        this.entryName = entryName;
        this.assetType = assetType;
        this.targetPath = targetPath;
        this.backupPath = backupPath;
        this.existedBefore = existedBefore;
        this.preSha256 = preSha256;
        this.groupKey = groupKey;
        this.file = new File(targetPath);
    }
}
