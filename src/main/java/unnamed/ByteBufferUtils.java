/*
 * Moves whole files and streams in and out of ByteBuffers: mapFile maps a file read-only into
 * memory, readToDirectBuffer copies a stream into a direct buffer, and writeToFile writes a buffer
 * to a file and forces it out. Buffers pass through rewind so they start at position 0.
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

public abstract class ByteBufferUtils {
    /**
     * One-slot cache of the 16384-byte scratch array; getAndSet(null) hands it to a single caller
     * at a time, so a concurrent caller finds null and allocates its own.
     */
    public static final AtomicReference bufferCache = new AtomicReference();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        FileChannel channel = null;
        RandomAccessFile randomAccessFile = null;
        MappedByteBuffer load;
        try {
            long length = file.length();
            if (length > 2147483647L) {
                throw new IOException("File too large to map into memory");
            }
            if (length == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }
            randomAccessFile = new RandomAccessFile(file, "");
            channel = randomAccessFile.getChannel();
            // load() pages the mapped content into memory now; the mapping stays valid after the
            // channel and file are closed below.
            load = channel.map(FileChannel.MapMode.READ_ONLY, 0L, length).load();
        } catch (Throwable error) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException unused) {
                }
            }
            throw error;
        }
        try {
            channel.close();
        } catch (IOException unused) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException unused) {
        }
        return load;
    }

    public static ByteBuffer readToDirectBuffer(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        AtomicReference atomicReference = bufferCache;
        byte[] cached = (byte[]) atomicReference.getAndSet(null);
        byte[] buffer = cached == null ? new byte[16384] : cached;
        while (true) {
            int read = inputStream.read(buffer);
            if (read >= 0) {
                outputStream.write(buffer, 0, read);
            } else {
                // The scratch array goes back into the cache for the next call, possibly replacing
                // one another thread put there.
                atomicReference.set(buffer);
                byte[] byteArray = outputStream.toByteArray();
                // put leaves the position at the end, so rewind resets it to 0 for the caller;
                // limit and capacity equal the byte count.
                return rewind(ByteBuffer.allocateDirect(byteArray.length).put(byteArray));
            }
        }
    }

    public static ByteBuffer rewind(ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    public static void writeToFile(ByteBuffer byteBuffer, File file) throws IOException {
        rewind(byteBuffer);
        FileChannel channel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "");
            channel = randomAccessFile.getChannel();
            channel.write(byteBuffer);
            // force(false) flushes file content to storage but not file metadata.
            channel.force(false);
            channel.close();
            randomAccessFile.close();
        } catch (Throwable error) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException unused) {
                }
            }
            throw error;
        }
        try {
            channel.close();
        } catch (IOException unused) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException unused) {
        }
    }
}
