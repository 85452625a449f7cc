/*
 * Reads or copies whole InputStreams. copy moves data through one 8192-byte buffer and returns the
 * total count. readAllBytes fills a queue of growing chunks and hands it, with the byte count, to
 * concatChunks, which joins them into one array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams2 {
    static {
        new NullOutputStream();
    }

    /**
     * The deque must hold at least i bytes, in order, and a first chunk of exactly i bytes is
     * returned as is. Example: chunks of 128 and 512 with i=200 copy the first chunk into a
     * 200-byte array, then 72 bytes of the second at offset 128.
     */
    public static byte[] concatChunks(ArrayDeque arrayDeque, int i) {
        int min;
        if (arrayDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] bArr = (byte[]) arrayDeque.remove();
        if (bArr.length == i) {
            return bArr;
        }
        int length = i - bArr.length;
        byte[] copyOf = Arrays.copyOf(bArr, i);
        while (length > 0) {
            byte[] bArr2 = (byte[]) arrayDeque.remove();
            min = Math.min(length, bArr2.length);
            System.arraycopy(bArr2, 0, copyOf, i - length, min);
            length -= min;
        }
        return copyOf;
    }

    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        inputStream.getClass();
        outputStream.getClass();
        byte[] bArr = new byte[8192];
        long j = 0;
        while (true) {
            int read = inputStream.read(bArr);
            if (read == -1) {
                return j;
            }
            outputStream.write(bArr, 0, read);
            j += read;
        }
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        inputStream.getClass();
        ArrayDeque arrayDeque = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is 128 bytes.
        int min = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int i = 0;
        while (i < 2147483639) {
            int min2 = Math.min(min, 2147483639 - i);
            byte[] bArr = new byte[min2];
            arrayDeque.add(bArr);
            int i2 = 0;
            while (i2 < min2) {
                int read = inputStream.read(bArr, i2, min2 - i2);
                if (read == -1) {
                    return concatChunks(arrayDeque, i);
                }
                i2 += read;
                i += read;
            }
            min = ThemeUtils2.saturatedToInt((long) min * (min < 4096 ? 4 : 2));
        }
        // One more byte past the cap means the input cannot fit.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(arrayDeque, 2147483639);
    }
}
