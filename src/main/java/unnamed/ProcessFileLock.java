package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * A lock across processes on one database: an exclusive lock on a ".lck" file beside it. The
 * channel is held while locked; closing it releases the lock.
 */
public final class ProcessFileLock {
    public final File lockFile;
    public Object channel;

    public ProcessFileLock(String databasePath) {
        this.lockFile = new File(databasePath + ".lck");
    }

    public void acquire() throws IOException {
        File parent = lockFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileChannel fileChannel = new FileOutputStream(lockFile).getChannel();
        try {
            fileChannel.lock();
        } catch (IOException | RuntimeException e) {
            fileChannel.close();
            throw e;
        }
        this.channel = fileChannel;
    }
}
