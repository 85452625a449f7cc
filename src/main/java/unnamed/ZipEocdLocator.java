package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds a ZIP file's End of Central Directory record: the 22-byte record (signature 0x06054b50)
 * followed only by its comment, at the end of the file.
 */
public final class ZipEocdLocator {
    public static final int EOCD_SIZE = 22;
    public static final int EOCD_SIGNATURE = 0x06054b50;

    private ZipEocdLocator() {
    }

    /**
     * Looks at the last 22 + maxCommentSize bytes. Returns the record (a little-endian buffer
     * starting at it, comment included) and its offset in the file, or null when there is none.
     */
    public static Pair find(RandomAccessFile zip, int maxCommentSize) throws IOException {
        long fileSize = zip.length();
        if (fileSize < EOCD_SIZE) {
            return null;
        }
        int commentSize = (int) Math.min(maxCommentSize, fileSize - EOCD_SIZE);
        ByteBuffer buf = ByteBuffer.allocate(EOCD_SIZE + commentSize);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - buf.capacity();
        zip.seek(bufOffsetInFile);
        zip.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
        int eocdOffsetInBuf = findInBuffer(buf);
        if (eocdOffsetInBuf == -1) {
            return null;
        }
        buf.position(eocdOffsetInBuf);
        ByteBuffer eocd = buf.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocd, bufOffsetInFile + eocdOffsetInBuf);
    }

    /**
     * Scans back from the last possible start; a record counts only when its comment length is
     * exactly the number of bytes after it. Returns its position in buf, or -1.
     */
    public static int findInBuffer(ByteBuffer buf) {
        int size = buf.capacity();
        if (size < EOCD_SIZE) {
            return -1;
        }
        int maxCommentLength = Math.min(size - EOCD_SIZE, 0xffff);
        int emptyCommentStart = size - EOCD_SIZE;
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int start = emptyCommentStart - commentLength;
            if (buf.getInt(start) == EOCD_SIGNATURE
                    && (buf.getShort(start + 20) & 0xffff) == commentLength) {
                return start;
            }
        }
        return -1;
    }
}
