/*
 * Reads and writes whole files through NIO channels. mapFile maps a file read-only and preloads
 * it, readToByteBuffer drains a stream into a direct buffer, and writeToFile writes a buffer from
 * position 0 and forces it to disk. The read path shares one 16 KiB scratch array through
 * bufferCache; getAndSet(null) hands it to only one caller at a time, and concurrent callers
 * allocate their own. The mapping and writing methods close their channel and file, swallow close
 * errors and rethrow the first failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class MappedFiles {
    public static final AtomicReference bufferCache = new AtomicReference<>();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        MappedByteBuffer map;
        long size = file.length();
        // A MappedByteBuffer is indexed by int, so files over Integer.MAX_VALUE (2147483647) bytes
        // cannot be mapped. An empty file is rejected as well.
        if (size > 2147483647L) {
            throw new IOException("File too large to map into memory");
        }
        if (size == 0) {
            throw new IOException("File unsuitable for memory mapping");
        }
        FileChannel channel = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // load() asks the OS to bring the mapped pages into memory now. The mapping stays
            // usable after the channel and file are closed below.
            map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size).load();
        } catch (Throwable th) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        try {
            channel.close();
        } catch (IOException ignored) {
        }
        try {
            raf.close();
        } catch (IOException ignored) {
        }
        return map;
    }

    public static ByteBuffer readToByteBuffer(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
        // Reuses one shared read buffer between calls
        byte[] buffer = (byte[]) bufferCache.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        while (true) {
            int read = input.read(buffer);
            if (read >= 0) {
                output.write(buffer, 0, read);
            } else {
                // The array goes back to the cache only when the stream ends normally. If read
                // throws, the array is dropped and a later call allocates a new one.
                bufferCache.set(buffer);
                byte[] bytes = output.toByteArray();
                // put leaves the position at the end of the data, so rewind resets it to 0 for
                // readers. The limit stays at the capacity, which equals the byte count.
                return rewind(ByteBuffer.allocateDirect(bytes.length).put(bytes));
            }
        }
    }

    /**
     * Only the position is reset; the limit and the contents are left unchanged.
     */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        return (ByteBuffer) ((Buffer) buffer).position(0);
    }

    public static void writeToFile(ByteBuffer byteBuffer, File file) throws IOException {
        // The write always starts at position 0, wherever the caller left the buffer. force(false)
        // flushes the file content but not its metadata.
        rewind(byteBuffer);
        FileChannel channel = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            channel.write(byteBuffer);
            channel.force(false);
            channel.close();
            raf.close();
        } catch (Throwable th) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        try {
            channel.close();
        } catch (IOException ignored) {
        }
        try {
            raf.close();
        } catch (IOException ignored) {
        }
    }
}
