package unnamed;

import java.io.File;

/**
 * A file staged into a backup, with the entry name it is stored under.
 */
public final class BackupAsset {
    public final File file;
    public final String entry;

    public BackupAsset(File file, String entry) {
        this.file = file;
        this.entry = entry;
    }
}
