package unnamed;

import java.io.Closeable;
import java.io.File;

import org.json.JSONObject;

/**
 * An opened backup package: its parsed backup.json, its stats, and the work directory it was
 * unpacked into (payload files under payloadDir). Closing it deletes the work directory.
 */
public final class BackupArchive implements Closeable {
    public final File workDir;
    public final File payloadDir;
    public final JSONObject json;
    public final BackupStats stats;

    public BackupArchive(File workDir, File payloadDir, JSONObject json, BackupStats stats) {
        this.workDir = workDir;
        this.payloadDir = payloadDir;
        this.json = json;
        this.stats = stats;
    }

    @Override
    public void close() {
        BackupUtils.deleteRecursively(workDir);
    }
}
