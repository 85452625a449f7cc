package unnamed;

import java.io.File;

/**
 * One asset file of a restore, staged before it is committed (TaggedHolder.stageAsset): the
 * backup entry it comes from, its source and target files, whether it must be checked as an
 * image before the copy, its asset type and owner tag. cachedFile is the restore-cache copy
 * used instead of the source once made; committed is set once it was copied to its target.
 * backupFile, existedBefore and preSha256 are the target's state before the commit, as the
 * restore checkpoint's AssetEntry records it (the checkpoint's asset snapshot sets them); the
 * rollback (TaggedHolder.rollbackStagedAssets) puts that state back.
 */
public final class StagedAsset {
    public final String entryName;
    public final File sourceFile;
    public final File targetFile;
    public final boolean verifyImage;
    public final String assetType;
    public final String ownerTag;
    public File cachedFile;
    public boolean committed;
    public File backupFile;
    public boolean existedBefore;
    public String preSha256 = "";

    public StagedAsset(String entryName, File sourceFile, File targetFile, boolean verifyImage,
            String assetType, String ownerTag) {
        this.entryName = entryName;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.verifyImage = verifyImage;
        this.assetType = assetType;
        this.ownerTag = ownerTag;
    }
}
